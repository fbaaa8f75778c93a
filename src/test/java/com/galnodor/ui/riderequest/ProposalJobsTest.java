package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.galnodor.R;
import com.galnodor.data.Constants;
import com.galnodor.data.SessionManager;
import com.galnodor.models.Proposal;
import com.galnodor.models.ProposalAction;
import com.galnodor.models.ProposalSide;
import com.parse.ParseUser;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import kotlinx.coroutines.JobKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Drivers' proposals through the screen, answered over the machine's RabbitMQ. */
@RunWith(RobolectricTestRunner.class)
public class ProposalJobsTest {
    private ParseUser passenger;
    private String rideId;
    private Channel channel;
    private ActivityController<ConfirmActivity> controller;
    private ConfirmActivity screen;

    @Before
    public void setUp() throws Exception {
        passenger = Screens.signUp();
        rideId = "ride-" + UUID.randomUUID();
        Screens.session().edit().putString(SessionManager.KEY_RACE_STATUS, Constants.RACE_SEARCHING)
                .putString(SessionManager.KEY_RIDE_ID, rideId).commit();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUri(RuntimeEnvironment.getApplication().getString(R.string.realtime_server_url));
        channel = factory.newConnection().createChannel();
        channel.queueDeclare(rideId + "partiu", false, false, true, null);
        controller = Screens.open();
        screen = controller.get();
    }

    @After
    public void closeQueue() throws Exception {
        channel.getConnection().close();
    }

    private Proposal proposal(String id, ProposalAction action) {
        return new Proposal(id, rideId, passenger.getObjectId(), action, ProposalSide.DRIVER, "Driver " + id, 21.5);
    }

    private void driverSends(Proposal proposal) {
        AbstractRideRequestActivity.Companion.sendNewInDriveProposal(screen, proposal);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shown() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(2131427977)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void tap(int position, int buttonId) {
        RecyclerView list = screen.findViewById(2131427977);
        list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
    }

    /** The next message on the ride's queue, as the passenger's side sent it. */
    private JSONObject nextMessage() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        GetResponse response;
        while ((response = channel.basicGet(rideId + "partiu", true)) == null) {
            assertTrue("no message for the ride", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        JSONObject message = new JSONObject(new String(response.getBody(), StandardCharsets.UTF_8));
        assertEquals("IN_DRIVE", message.getString("type"));
        assertEquals(rideId + "partiu", message.getString("ROUTING_KEY"));
        return message.getJSONObject("data");
    }

    private void assertNoMessage() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(channel.basicGet(rideId + "partiu", true));
    }

    private static List<String> connectionNames() throws Exception {
        Process process = new ProcessBuilder("rabbitmqctl", "-q", "list_connections", "client_properties").start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return out.lines().collect(Collectors.toList());
        }
    }

    private static boolean hasConnection(String name) throws Exception {
        return connectionNames().stream().anyMatch(line -> line.contains("\"" + name + "\""));
    }

    @Test
    public void onlyNewProposalsFromTheRidesDriversShowWhileSearching() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        assertEquals(1, shown());
        assertEquals(View.VISIBLE, screen.findViewById(2131427977).getVisibility());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        driverSends(new Proposal("p2", "another-ride", passenger.getObjectId(), ProposalAction.ACTION_NEW_PROPOSAL, ProposalSide.DRIVER, null, null));
        driverSends(new Proposal("p3", rideId, "another-user", ProposalAction.ACTION_NEW_PROPOSAL, ProposalSide.DRIVER, null, null));
        driverSends(new Proposal("p4", rideId, passenger.getObjectId(), ProposalAction.ACTION_NEW_PROPOSAL, ProposalSide.PASSENGER, null, null));
        Screens.session().edit().putString(SessionManager.KEY_RACE_STATUS, Constants.RACE_ACCEPTED).commit();
        driverSends(proposal("p5", ProposalAction.ACTION_NEW_PROPOSAL));
        assertEquals(1, shown());
        assertEquals(1, players.size());
    }

    @Test
    public void theDriversAnswersMoveTheScreen() throws Exception {
        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        driverSends(proposal("p2", ProposalAction.ACTION_NEW_PROPOSAL));
        driverSends(proposal("p2", ProposalAction.ACTION_DRIVER_REFUSE));
        assertEquals(1, shown());

        tap(0, R.id.proposalAccept);
        assertEquals(ProposalAction.ACTION_PASSENGER_ACCEPT.name(), nextMessage().getString("action"));
        Screens.waitFor("the waiting dialog", () -> Screens.latestDialog() != null);
        AlertDialog waiting = Screens.latestDialog();
        driverSends(proposal("p1", ProposalAction.ACTION_DRIVER_ACCEPT));
        assertEquals(View.VISIBLE, waiting.findViewById(2131428439).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(2131427975).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(waiting.isShowing());

        driverSends(proposal("p1", ProposalAction.ACTION_DRIVER_REFUSE));
        assertEquals(screen.getString(2132083303), Screens.messageOf(Screens.latestDialog()));

        // a driver's accept that this screen did not ask for (auto-accept) opens no waiting dialog
        int dialogs = ShadowDialog.getShownDialogs().size();
        driverSends(proposal("p1", ProposalAction.ACTION_DRIVER_ACCEPT));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void acceptingAProposalSendsItAndRefusesTheOthers() throws Exception {
        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        driverSends(proposal("p2", ProposalAction.ACTION_NEW_PROPOSAL));

        // a send that fails leaves the proposal pending
        Screens.session().edit().putString(SessionManager.KEY_SERVER_URL, "amqp://guest:guest@127.0.0.1:1").commit();
        tap(0, R.id.proposalAccept);
        assertNoMessage();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        Screens.session().edit().remove(SessionManager.KEY_SERVER_URL).commit();

        // a second accept, tapped while the first is sending, is ignored
        tap(0, R.id.proposalAccept);
        tap(1, R.id.proposalAccept);
        JSONObject accepted = nextMessage();
        assertEquals("p1", accepted.getString("proposalId"));
        assertEquals(ProposalAction.ACTION_PASSENGER_ACCEPT.name(), accepted.getString("action"));
        assertEquals(ProposalSide.PASSENGER.name(), accepted.getString("side"));
        JSONObject refused = nextMessage();
        assertEquals("p2", refused.getString("proposalId"));
        assertEquals(ProposalAction.ACTION_PASSENGER_REFUSE.name(), refused.getString("action"));
        assertTrue(hasConnection(passenger.getObjectId() + "-partiu"));
        Screens.waitFor("the waiting dialog", () -> Screens.latestDialog() != null && Screens.latestDialog().isShowing());
        assertEquals(View.GONE, screen.findViewById(2131427977).getVisibility());

        tap(1, R.id.proposalAccept);
        assertNoMessage();
    }

    @Test
    public void refusingAProposalSendsTheRefusalAndDropsIt() throws Exception {
        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        tap(0, R.id.proposalRefuse);
        assertEquals(0, shown());
        JSONObject refused = nextMessage();
        assertEquals("p1", refused.getString("proposalId"));
        assertEquals(ProposalAction.ACTION_PASSENGER_REFUSE.name(), refused.getString("action"));
        assertEquals(ProposalSide.PASSENGER.name(), refused.getString("side"));
    }

    @Test
    public void leavingTheScreenClosesTheRealtimeServiceThePresenterAndTheDialogs() throws Exception {
        driverSends(proposal("p1", ProposalAction.ACTION_NEW_PROPOSAL));
        tap(0, R.id.proposalAccept);
        nextMessage();
        Screens.waitFor("the waiting dialog", () -> Screens.latestDialog() != null);
        AlertDialog waiting = Screens.latestDialog();
        RideRequestPresenter presenter = screen.getPresenter();

        controller.pause().stop().destroy();
        assertFalse(waiting.isShowing());
        assertFalse(JobKt.isActive(presenter.getCoroutineContext()));
        String name = passenger.getObjectId() + "-partiu";
        long end = System.currentTimeMillis() + 10000;
        while (hasConnection(name)) {
            assertTrue("the connection " + name + " is still open", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
    }
}

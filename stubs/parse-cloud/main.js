// Stand-in for the app's own server logic (cloud code of the Parse server), which can't be had here.
const SEARCHING = 'raceSearching';
const ACCEPTED = 'raceAccepted';
const DRIVER_CANCELED = 'raceDriverCanceled';
const PASSENGER_CANCELED = 'racePassengerCanceled';

// A save that changes a ride's status is answered from the status the server holds.
Parse.Cloud.beforeSave('Ride', (request) => {
  const ride = request.object;
  const status = request.original && request.original.get('status');
  if (!status || !ride.dirty('status') || status.id === SEARCHING) return;
  if (status.id === PASSENGER_CANCELED) {
    throw new Parse.Error(271, 'ride ' + ride.id + ' already canceled by the passenger');
  }
  if (status.id === DRIVER_CANCELED && !request.original.get('driver')) {
    throw new Parse.Error(267, 'ride ' + ride.id + ' canceled by the driver');
  }
  if (status.id !== DRIVER_CANCELED && status.id !== ACCEPTED) {
    throw new Parse.Error(270, 'ride ' + ride.id + ' is under way');
  }
  // The driver's cancel and the accepted status stay whatever the passenger saves after them.
  ride.set('status', status);
});

/*
 * Wallet screen contract extending BaseView: shows the empty state, card status, an add-card
 * entry, the card list, balance, currency, dated entries, transactions with optional empty text
 * and coordinates, plus card-loading and refresh flags.
 */
package com.galnodor.ui.wallet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.core.mvp.BaseView;
import com.galnodor.models.Card;
import com.parse.ParseObject;

import java.util.List;

@SuppressWarnings("unused")
public interface WalletView extends BaseView {

    void showEmptyWallet();

    void showCardStatus(@NonNull String status, boolean hasPushNotificationEnabled);

    void showAddCard();

    void showCards(@NonNull List<Card> cards);

    void showBalance(double userBalance);

    void showCurrency(@NonNull String currencyCode);

    void showDate(int position, int itemCount, int itemDescription);

    /**
     * empty is nullable, so transactions may arrive without any empty-list text.
     */
    void showTransactions(@NonNull List<? extends ParseObject> transactions, @Nullable String empty);

    void showCoordinates(double lat, double lon);

    void setCardLoading(boolean authorizing);
    void setRefreshing(boolean isRefreshing);
}

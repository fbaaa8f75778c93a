/*
 * History screen callbacks for the loading, refresh-end, empty and list states.
 */
package com.galnodor.ui.historic;

public interface HistoricView {
    void showLoading();
    void hideRefresh();
    void showEmptyHistory();
    void showHistoryList();
}

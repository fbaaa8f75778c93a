/*
 * Address search screen contract: clears the query, lists recent addresses, favorites and search
 * results, sets an empty state with an optional message id, and shows address details with a
 * title. DefaultImpls lets callers omit the add flag.
 */
package com.galnodor.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.core.mvp.BaseView;
import com.galnodor.models.Address2;
import com.galnodor.ui.adapter.AddressItem;
import com.galnodor.ui.adapter.FavoriteItem;

import java.util.ArrayList;

public interface AddressSearchView extends BaseView {

    void clearSearch();

    void showRecentAddresses(@NonNull ArrayList<Address2> items);

    /**
     * messageId is nullable, so the empty state can be set without a message resource.
     */
    void setEmptyState(boolean isEmpty, @Nullable Integer messageId);

    void showAddressSearchResult(@NonNull ArrayList<AddressItem> items, boolean add);

    void showFavorites(@NonNull ArrayList<FavoriteItem> favorites, boolean reload, boolean useListType);

    void showAddressDetails(@NonNull Address2 address,
                            @NonNull String title);

    public final class DefaultImpls {
        /**
         * Bit 2 of mask marks add as omitted, so it becomes false. The list has no default, and a
         * non-null handler throws.
         */
        public static void showAddressSearchResult$default(AddressSearchView addressSearchView, ArrayList items, boolean add, int mask, Object handler) {
            // Rejects super calls by throwing before any argument is resolved.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAddressSearchResult");
            }
            if ((mask & 2) != 0) {
                add = false;
            }
            // For example, mask 2 with add set to true still calls showAddressSearchResult(items,
            // false), while mask 0 keeps true.
            addressSearchView.showAddressSearchResult(items, add);
        }
    }
}

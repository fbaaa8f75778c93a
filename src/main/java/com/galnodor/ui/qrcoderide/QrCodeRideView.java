/*
 * QR code ride screen contract: toggles the scanner, reports permission and start errors, and
 * offers a static helper that lets callers omit the race argument.
 */
package com.galnodor.ui.qrcoderide;

@SuppressWarnings("unused")
public interface QrCodeRideView {
    void showStartRaceError(int race);
    void showScanner();
    void hideScanner();

    void showPermissionError();

    public final class DefaultImpls {
        /**
         * Bit 1 of mask marks race as omitted, so it becomes 0. A non-null handler throws instead.
         */
        public static void showStartRaceError$default(QrCodeRideView qrCodeRideView, int race, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showStartRaceError");
            }
            // For example, mask 1 calls showStartRaceError(0), while mask 0 passes race through
            // unchanged.
            if ((mask & 1) != 0) {
                race = 0;
            }
            qrCodeRideView.showStartRaceError(race);
        }
    }
}

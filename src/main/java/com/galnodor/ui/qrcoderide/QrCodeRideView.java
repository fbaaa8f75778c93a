package com.galnodor.ui.qrcoderide;

@SuppressWarnings("unused")
public interface QrCodeRideView {
    void showStartRaceError(int race);
    void showScanner();
    void hideScanner();

    void showPermissionError();

    public final class DefaultImpls {
        /**
         * Bit 1 of i2 marks race as omitted, so it becomes 0. A non-null obj throws instead.
         */
        public static void showStartRaceError$default(QrCodeRideView qrCodeRideView, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showStartRaceError");
            }
            if ((i2 & 1) != 0) {
                i = 0;
            }
            qrCodeRideView.showStartRaceError(i);
        }
    }
}

package app.boost.contract;

/** The cooler screen's side of the scan and boost. */
public interface BoostView {
    void onAppScanStart();

    void onAppScanFinished();

    void onBoostStart();

    void onBoostFinished();
}

package bs.contract;

/**
 * The view of the app-lock search: it shows what {@link bs.presenter.AppSearchPresenter} finds.
 */
public interface AppSearchView {
}

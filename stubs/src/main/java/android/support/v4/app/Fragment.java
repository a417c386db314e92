package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, whose type the router's annotation processor
 * looks up and whose routes the router builds. It is the androidx Fragment.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}

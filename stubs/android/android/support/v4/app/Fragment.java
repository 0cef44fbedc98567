// Compile-time stand-in for the old support library's Fragment: ARouter's annotation processor
// looks this type up by name and fails without it. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}

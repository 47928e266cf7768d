// Stand-in for the pre-androidx support library's ContextThemeWrapper, named by the unjetified JiaoZiVideoPlayer 6.2.12: no context of this app is one.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}

package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the hand-written view bindings, handed on to ButterKnife's own.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Returns the view with the given id under source, cast to cls. A missing view or one of
     * another type throws IllegalStateException naming who asked for it.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

/*
 * Keeps at most one popup per anchor view. Showing another popup for the same anchor first
 * dismisses and forgets the old one.
 */
package tooltips;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows tooltip popups and removes them again by the anchor that they were shown for.
 */
public class TooltipManager {

    /**
     * Keyed by View identity, because View does not override equals.
     */
    private final Map<View, TooltipPopup> shown = new HashMap<>();

    public void show(TooltipPopup popup) {
        dismiss(popup.anchor);
        popup.show();
        shown.put(popup.anchor, popup);
    }

    public void dismiss(View anchor) {
        TooltipPopup popup = shown.remove(anchor);
        if (popup != null)
            popup.dismiss();
    }
}

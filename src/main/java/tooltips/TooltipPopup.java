/*
 * A Builder creates the hint's TextView once. show measures it, places it by translation from the
 * anchor's bounds in root's coordinates and adds it to root; dismiss removes it. show and dismiss
 * are package-private, so TooltipManager drives them, and it uses the anchor field as its key.
 * Because each show adds the same view again, a popup must be dismissed before it is shown a
 * second time, which TooltipManager.show does for the same anchor.
 */
package tooltips;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A hint shown beside an anchor view, inside a root view group that holds the anchor. The hint's
 * top left corner is placed from the anchor's bounds in root: position 0 above it, 1 to its left,
 * 2 to its right, 3 below it.
 */
public class TooltipPopup {

    final View anchor;
    final ViewGroup root;
    final TextView view;
    private final int position;

    private TooltipPopup(View anchor, ViewGroup root, TextView view, int position) {
        this.anchor = anchor;
        this.root = root;
        this.view = view;
        this.position = position;
    }

    /** Adds the hint to root at its place beside the anchor, kept inside root's width. */
    void show() {
        Rect bounds = new Rect();
        // getDrawingRect gives the anchor's own bounds from 0,0. offsetDescendantRectToMyCoords
        // then moves them into root's coordinates, which needs the anchor to be a descendant of
        // root.
        anchor.getDrawingRect(bounds);
        root.offsetDescendantRectToMyCoords(anchor, bounds);
        // The width is capped at root's width with AT_MOST, so long text wraps; the height is left
        // unbounded.
        view.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        // These defaults place the hint for position 3: left edges aligned, just below the anchor.
        // Any value other than 0, 1 or 2 also lands here.
        int x = bounds.left;
        int y = bounds.bottom;
        if (position == 0) {
            // The hint's bottom meets the anchor's top; for example, a top of 100 and a hint
            // height of 40 give y = 60.
            y = bounds.top - view.getMeasuredHeight();
        } else if (position == 1 || position == 2) {
            // Left puts the hint's right edge on the anchor's left edge; right starts the hint at
            // the anchor's right edge. Both align the tops.
            x = position == 1 ? bounds.left - view.getMeasuredWidth() : bounds.right;
            y = bounds.top;
        }
        // Clamps x to the range 0 to rootWidth − hintWidth; for example, root 1080, hint 300 and x
        // 900 give 780. y is left as computed.
        view.setTranslationX(Math.max(0, Math.min(x, root.getWidth() - view.getMeasuredWidth())));
        view.setTranslationY(y);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void dismiss() {
        root.removeView(view);
    }

    public static class Builder {
        private final Context context;
        private final View anchor;
        private final ViewGroup root;
        private final String text;
        private final int position;
        /**
         * Holds a colour resource id, resolved through getColor in build, not a colour value.
         */
        private int backgroundColor = android.R.color.black;
        /**
         * 0 keeps TextView's default appearance.
         */
        private int textAppearance;

        public Builder(Context context, View anchor, ViewGroup root, String text, int position) {
            this.context = context;
            this.anchor = anchor;
            this.root = root;
            this.text = text;
            this.position = position;
        }

        /** colorRes is a colour resource id. */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        /** style is a text appearance style resource id. */
        public Builder setTextAppearance(int style) {
            this.textAppearance = style;
            return this;
        }

        /**
         * Each build makes a new TextView, so one Builder can produce several independent popups.
         */
        public TooltipPopup build() {
            TextView view = new TextView(context);
            view.setText(text);
            if (textAppearance != 0)
                view.setTextAppearance(textAppearance);
            view.setBackgroundColor(context.getColor(backgroundColor));
            // Converts 8 dp to pixels and rounds; a density of 2.0 gives 16 px on each side.
            int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return new TooltipPopup(anchor, root, view, position);
        }
    }
}

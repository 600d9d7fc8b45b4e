/*
 * Connects FilterFragment's annotated view fields to the inflated layout and clears them again
 * later. ButterKnife.bind in FilterFragment.onCreateView creates an instance with the fragment and
 * its root view. The constructor then looks up each id and stores the view in the matching field,
 * and unbind reverses that. Each lookup here has to stay in step with the @BindView ids declared
 * in FilterFragment.
 */
package app.galbenia.client.fragments.placeorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.galbenia.client.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterFragment_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks the binding as already cleared.
     */
    private FilterFragment target;

    /**
     * Every lookup is required: findRequiredViewAsType throws, naming the field from its
     * description string, if the id is absent from source or the view has another type. Some ids
     * differ from the field names; for example, ed_hour_de fills ed_initialhour and
     * helperavailable fills checkbox_directflights.
     */
    @UiThread
    public FilterFragment_ViewBinding(FilterFragment target, View source) {
        this.target = target;

        target.title_outbound = Utils.findRequiredViewAsType(source, R.id.tv_title_outbound, "field 'title_outbound'", TextView.class);
        target.title_inbound = Utils.findRequiredViewAsType(source, R.id.tv_title_inbound, "field 'title_inbound'", TextView.class);

        target.checkbox_monday = Utils.findRequiredViewAsType(source, R.id.checkBox_monday, "field 'checkbox_monday'", AppCompatCheckBox.class);
        target.checkbox_tuesday = Utils.findRequiredViewAsType(source, R.id.checkBox_tuesday, "field 'checkbox_tuesday'", AppCompatCheckBox.class);
        target.checkbox_wednesday = Utils.findRequiredViewAsType(source, R.id.checkBox_wednesday, "field 'checkbox_wednesday'", AppCompatCheckBox.class);
        target.checkbox_thursday = Utils.findRequiredViewAsType(source, R.id.checkBox_thursday, "field 'checkbox_thursday'", AppCompatCheckBox.class);
        target.checkbox_friday = Utils.findRequiredViewAsType(source, R.id.checkBox_friday, "field 'checkbox_friday'", AppCompatCheckBox.class);
        target.checkbox_saturday = Utils.findRequiredViewAsType(source, R.id.checkBox_saturday, "field 'checkbox_saturday'", AppCompatCheckBox.class);
        target.checkbox_sunday = Utils.findRequiredViewAsType(source, R.id.checkBox_sunday, "field 'checkbox_sunday'", AppCompatCheckBox.class);
        // These four time fields are the ones whose ids FilterFragment's click handlers put into
        // targetTimeView for the picker dialog.
        target.ed_initialhour = Utils.findRequiredViewAsType(source, R.id.ed_hour_de, "field 'ed_initialhour'", EditText.class);
        target.ed_lasthour = Utils.findRequiredViewAsType(source, R.id.ed_hour_ate, "field 'ed_lasthour'", EditText.class);
        target.ed_initialhour_back = Utils.findRequiredViewAsType(source, R.id.ed_hour_de_back, "field 'ed_initialhour_back'", EditText.class);
        target.ed_lasthour_back = Utils.findRequiredViewAsType(source, R.id.ed_hour_ate_back, "field 'ed_lasthour_back'", EditText.class);

        target.checkbox_directflights = Utils.findRequiredViewAsType(source, R.id.helperavailable, "field 'checkbox_directflights'", AppCompatCheckBox.class);
        target.sb_maxprice = Utils.findRequiredViewAsType(source, R.id.sb_maxprice, "field 'sb_maxprice'", SeekBar.class);
        target.maxprice_value = Utils.findRequiredViewAsType(source, R.id.tv_maxprice_value, "field 'maxprice_value'", TextView.class);
        target.sb_maxjourney = Utils.findRequiredViewAsType(source, R.id.sb_maxjourney, "field 'sb_maxjourney'", SeekBar.class);
        target.maxjourney_value = Utils.findRequiredViewAsType(source, R.id.tv_journeytime_value, "field 'maxjourney_value'", TextView.class);

        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.tooltip_date = Utils.findRequiredViewAsType(source, R.id.tooltip_dateselection, "field 'tooltip_date'", ImageView.class);
        target.tooltip_maxprice = Utils.findRequiredViewAsType(source, R.id.tooltip_maxprice, "field 'tooltip_maxprice'", ImageView.class);
        target.tooltip_outbound = Utils.findRequiredViewAsType(source, R.id.tooltip_journeytime, "field 'tooltip_outbound'", ImageView.class);
        target.sv_dateselection = Utils.findRequiredViewAsType(source, R.id.dateselection_scrollview, "field 'sv_dateselection'", ScrollView.class);
        target.cl_dateselection = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'cl_dateselection'", ConstraintLayout.class);
    }

    /**
     * Drops the reference to the fragment and clears the view fields that were assigned above. A
     * second call throws.
     */
    @Override
    public void unbind() {
        FilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails at the check above instead of
        // running the clearing again.
        this.target = null;

        // The fragment keeps living after this, but without its view references; any later access
        // to these fields sees null.
        target.title_outbound = null;
        target.title_inbound = null;
        target.checkbox_monday = null;
        target.checkbox_tuesday = null;
        target.checkbox_wednesday = null;
        target.checkbox_thursday = null;
        target.checkbox_friday = null;
        target.checkbox_saturday = null;
        target.checkbox_sunday = null;
        target.ed_initialhour = null;
        target.ed_lasthour = null;
        target.ed_initialhour_back = null;
        target.ed_lasthour_back = null;
        target.checkbox_directflights = null;
        target.sb_maxprice = null;
        target.maxprice_value = null;
        target.sb_maxjourney = null;
        target.maxjourney_value = null;
        target.btn_save = null;
        target.tooltip_date = null;
        target.tooltip_maxprice = null;
        target.tooltip_outbound = null;
        target.sv_dateselection = null;
        target.cl_dateselection = null;
    }
}

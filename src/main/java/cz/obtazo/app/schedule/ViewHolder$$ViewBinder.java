/*
 * Implements ButterKnife's ViewBinder for ViewHolder: bind looks up each required id under source
 * through the Finder and casts it into its field, and unbind nulls the same three fields so the
 * holder keeps no views.
 */
package cz.obtazo.app.schedule;

import android.view.View;

import butterknife.ButterKnife;

import cz.obtazo.app.R;

/**
 * Fills the icon, time range and days of a list_schedule row. Unbind clears them.
 */
public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent, so the row
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.schedule_ico, "field 'icon'");
        target.icon = finder.castView(view, R.id.schedule_ico, "field 'icon'");
        view = finder.findRequiredView(source, R.id.time_range, "field 'range'");
        target.range = finder.castView(view, R.id.time_range, "field 'range'");
        view = finder.findRequiredView(source, R.id.days_picked, "field 'days'");
        target.days = finder.castView(view, R.id.days_picked, "field 'days'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.range = null;
        target.days = null;
    }
}

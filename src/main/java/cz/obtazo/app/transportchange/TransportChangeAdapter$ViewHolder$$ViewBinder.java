/*
 * Fills a transport-change view holder's duration, lines and title fields from a row view and
 * clears them again. Each view is looked up as required, so a missing id fails with the quoted
 * field name, and is then cast to the field's type. unbind sets all three to null.
 */
package cz.obtazo.app.transportchange;

import android.view.View;

import butterknife.ButterKnife;

import cz.obtazo.app.R;

public class TransportChangeAdapter$ViewHolder$$ViewBinder<T extends TransportChangeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = finder.castView(view, R.id.duration, "field 'duration'");
        view = finder.findRequiredView(source, R.id.lines, "field 'lines'");
        target.lines = finder.castView(view, R.id.lines, "field 'lines'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.duration = null;
        target.lines = null;
        target.title = null;
    }
}

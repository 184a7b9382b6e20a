/*
 * Binds TransportEventAdapter.ViewHolder through ButterKnife's Finder. Each of six required ids
 * under source (ico, started_at, stopped_at, aff_lines, sec, reason) is looked up and cast into
 * its holder field, and unbind nulls the same fields.
 */
package cz.obtazo.app.transportevent;

import android.view.View;

import butterknife.ButterKnife;

import cz.obtazo.app.R;

/**
 * Fills the six holder fields from list_transport_event. Unbind clears them.
 */
public class TransportEventAdapter$ViewHolder$$ViewBinder<T extends TransportEventAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only labels the field in the error that findRequiredView raises when
        // the id is missing from the row.
        view = finder.findRequiredView(source, R.id.ico, "field 'ico'");
        // castView casts to the field's declared type, so changing a view's class in the layout
        // without changing the field fails at bind time.
        target.ico = finder.castView(view, R.id.ico, "field 'ico'");
        view = finder.findRequiredView(source, R.id.started_at, "field 'startedAt'");
        target.startedAt = finder.castView(view, R.id.started_at, "field 'startedAt'");
        view = finder.findRequiredView(source, R.id.stopped_at, "field 'stoppedAt'");
        target.stoppedAt = finder.castView(view, R.id.stopped_at, "field 'stoppedAt'");
        view = finder.findRequiredView(source, R.id.aff_lines, "field 'affectedLines'");
        target.affectedLines = finder.castView(view, R.id.aff_lines, "field 'affectedLines'");
        view = finder.findRequiredView(source, R.id.sec, "field 'section'");
        target.section = finder.castView(view, R.id.sec, "field 'section'");
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    }

    @Override
    public void unbind(T target) {
        target.ico = null;
        target.startedAt = null;
        target.stoppedAt = null;
        target.affectedLines = null;
        target.section = null;
        target.reason = null;
    }
}

/*
 * Fills a train-event view holder's three text fields from a row view and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field name if the view is
 * absent, and then casts the view to the field's type. unbind sets all three fields to null.
 */
package cz.obtazo.app.trainevent;

import android.view.View;

import butterknife.ButterKnife;

import cz.obtazo.app.R;

public class TrainEventAdapter$ViewHolder$$ViewBinder<T extends TrainEventAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.track_part, "field 'trackPart'");
        target.trackPart = finder.castView(view, R.id.track_part, "field 'trackPart'");
        view = finder.findRequiredView(source, R.id.track_number, "field 'trackNumber'");
        target.trackNumber = finder.castView(view, R.id.track_number, "field 'trackNumber'");
        view = finder.findRequiredView(source, R.id.track_duration, "field 'duration'");
        target.duration = finder.castView(view, R.id.track_duration, "field 'duration'");
    }

    @Override
    public void unbind(T target) {
        target.trackPart = null;
        target.trackNumber = null;
        target.duration = null;
    }
}

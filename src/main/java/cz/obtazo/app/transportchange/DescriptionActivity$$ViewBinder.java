/*
 * Binds the description screen's six views to the activity's fields and releases them. bind looks
 * up each id as a required view, so a layout missing any of them fails with the quoted field name.
 * The four text views are cast to their field type, while the progress and content containers are
 * stored as plain views. unbind sets all six fields to null.
 */
package cz.obtazo.app.transportchange;

import android.view.View;

import butterknife.ButterKnife;

import cz.obtazo.app.R;

public class DescriptionActivity$$ViewBinder<T extends DescriptionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = finder.castView(view, R.id.duration, "field 'duration'");
        view = finder.findRequiredView(source, R.id.lines, "field 'lines'");
        target.lines = finder.castView(view, R.id.lines, "field 'lines'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'");
        target.progressContainer = view;
        // The contentContainer field is filled from the view with id R.id.content.
        view = finder.findRequiredView(source, R.id.content, "field 'contentContainer'");
        target.contentContainer = view;
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.duration = null;
        target.lines = null;
        target.description = null;
        target.progressContainer = null;
        target.contentContainer = null;
    }
}

/*
 * Base Parse query adapter that gives subclasses a DateFormatter built from the app's date and
 * short-time patterns in the current locale, and shows a "load next" row for paging.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

public class DatedQueryAdapter<T extends ParseObject>
        extends ParseQueryAdapter<T> {
    protected final DateFormatter dateFormatter;

    public DatedQueryAdapter(final Context context,
                             final QueryFactory<T> factory) {
        super(context, factory);
        Resources res = context.getResources();
        // The short_format string is the time pattern, so formatTime yields the short form.
        dateFormatter = new DateFormatter(context.getString(R.string.date_format),
                context.getString(R.string.short_format),
                res.getConfiguration().locale);
    }

    @Override
    public View getNextPageView(View view, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated, and the label is set
        // either way.
        if (view == null) {
            view = View.inflate(getContext(),
                    R.layout.adapter_next_page,
                    null);
        }

        TextView title = (TextView) view.findViewById(R.id.text1);
        title.setText(R.string.load_next);
        return view;
    }
}

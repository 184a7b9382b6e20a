/*
 * Shows the full details of one transport change. onCreate binds the views and starts with the
 * progress view shown and the content hidden. Each onResume fetches the change in the background
 * by the objectId extra, and the load callback fills the text views and swaps the two containers.
 */
package cz.obtazo.app.transportchange;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.parse.GetCallback;
import com.parse.ParseQuery;

import cz.obtazo.app.R;

public class DescriptionActivity extends AppCompatActivity {

    @Bind(R.id.lines) TextView lines;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.duration) TextView duration;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.content) View contentContainer;
    @Bind(R.id.progressContainer) View progressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transport_description);
        // This must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The up arrow only finishes the activity and does not navigate to a parent.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String objectId = getIntent().getStringExtra("objectId");
        final GetCallback<TransportChange> descriptionLoad = new DescriptionLoadCallback(this);
        // This runs on every resume, so returning to the screen loads the change again.
        ParseQuery.getQuery(TransportChange.class).getInBackground(objectId, descriptionLoad);
    }
}

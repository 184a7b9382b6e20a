// Stand-in for the outside library class unnamed.BaseListFragment, which no registry serves: a
// support ListFragment whose rows are removed by a long press, through the list's ArrayAdapter.
package unnamed;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public class BaseListFragment extends ListFragment implements AdapterView.OnItemLongClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnItemLongClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) getListAdapter();
        adapter.remove(adapter.getItem(position));
        return true;
    }
}

/*
 * Finishes the activity hosting the single-line form when the background pin of the new
 * single-line rule completes.
 */
package cz.obtazo.app.vehiclewatch;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SingleSaveCallback implements SaveCallback {

    final VehicleWatchFormActivity.SingleVehicleFormFragment fragment;

    SingleSaveCallback(VehicleWatchFormActivity.SingleVehicleFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        this.fragment
                .getActivity().finish();
    }
}

/*
 * Connects the form fragment to its inflated layout. For each of ten views it finds a required
 * view by numeric id, casts it into the matching fragment field, and sets a listener that calls
 * back into the fragment. bind must run before the fragment uses any of these fields. unbind nulls
 * every one of them, so the fragment keeps no views once its view is gone. Each listener receives
 * this binder, the target and the finder.
 */
package cz.obtazo.app.schedule;

import android.view.View;

import butterknife.ButterKnife;

public class ScheduleFormActivity$AddScheduleFragment$$ViewBinder<T extends ScheduleFormActivity.AddScheduleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view given to ButterKnife.bind, and target is the fragment whose
   * fields are filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the description string, when no view has this id. A layout
    // missing any of these views therefore stops binding at that point.
    view = finder.findRequiredView(source, 2131624053, "field 'timeFrom' and method 'getTimeFrom'");
    // castView converts the found view to the field's type. The same view then gets the listener,
    // so the field and the click handler share one view.
    target.timeFrom = finder.castView(view, 2131624053, "field 'timeFrom'");
    view.setOnClickListener(
      new TimeFromClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624054, "field 'timeTo' and method 'getTimeTo'");
    target.timeTo = finder.castView(view, 2131624054, "field 'timeTo'");
    view.setOnClickListener(
      new TimeToClickListener(this, target, finder)
    );
    // Each of the seven day switches gets its own listener class, but all of them call the same
    // switchOnDay, which picks the day from the view id.
    view = finder.findRequiredView(source, 2131624055, "field 'mondaySwitch' and method 'switchOnDay'");
    target.mondaySwitch = finder.castView(view, 2131624055, "field 'mondaySwitch'");
    view.setOnClickListener(
      new MondaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624056, "field 'tuesdaySwitch' and method 'switchOnDay'");
    target.tuesdaySwitch = finder.castView(view, 2131624056, "field 'tuesdaySwitch'");
    view.setOnClickListener(
      new TuesdaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624057, "field 'wednesdaySwitch' and method 'switchOnDay'");
    target.wednesdaySwitch = finder.castView(view, 2131624057, "field 'wednesdaySwitch'");
    view.setOnClickListener(
      new WednesdaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624058, "field 'thursdaySwitch' and method 'switchOnDay'");
    target.thursdaySwitch = finder.castView(view, 2131624058, "field 'thursdaySwitch'");
    view.setOnClickListener(
      new ThursdaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624059, "field 'fridaySwitch' and method 'switchOnDay'");
    target.fridaySwitch = finder.castView(view, 2131624059, "field 'fridaySwitch'");
    view.setOnClickListener(
      new FridaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624060, "field 'saturdaySwitch' and method 'switchOnDay'");
    target.saturdaySwitch = finder.castView(view, 2131624060, "field 'saturdaySwitch'");
    view.setOnClickListener(
      new SaturdaySwitchClickListener(this, target, finder)
    );
    view = finder.findRequiredView(source, 2131624061, "field 'sundaySwitch' and method 'switchOnDay'");
    target.sundaySwitch = finder.castView(view, 2131624061, "field 'sundaySwitch'");
    view.setOnClickListener(
      new SundaySwitchClickListener(this, target, finder)
    );
    // The submit button is bound last. Its listener calls submit with the button, which disables
    // it before pinning.
    view = finder.findRequiredView(source, 2131624062, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, 2131624062, "field 'submit'");
    view.setOnClickListener(
      new SubmitClickListener(this, target, finder)
    );
  }

  /**
   * Clears exactly the ten fields that bind set. Listeners already set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.timeFrom = null;
    target.timeTo = null;
    target.mondaySwitch = null;
    target.tuesdaySwitch = null;
    target.wednesdaySwitch = null;
    target.thursdaySwitch = null;
    target.fridaySwitch = null;
    target.saturdaySwitch = null;
    target.sundaySwitch = null;
    target.submit = null;
  }
}

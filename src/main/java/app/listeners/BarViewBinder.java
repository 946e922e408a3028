/*
 * Looks up the detail screen's bar views and stores them in the activity's five showcase fields.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class BarViewBinder implements Runnable
{
  public final DetailActivity activity;
  
  @Override
  public final void run()
  {
    DetailActivity a = activity;
    
    a.showcaseView1 = a.findViewById (R.id.bar_list);
    a.showcaseView2 = a.findViewById (R.id.bar_map);
    a.showcaseView3 = a.findViewById (R.id.bar_school);
    a.showcaseView4 = a.findViewById (R.id.bar_navigation);
    // The fifth target is the bottom app bar's first child, taken by position rather than by id.
    a.showcaseView5 = a.bottomAppBar.getChildAt (0);
  }
  
  public BarViewBinder (DetailActivity parent) { activity = parent; }
}

/*
 * Keeps the report fragment's selectedStatsIndex tied to the list position; per-pixel scroll
 * events are ignored, and work happens only when the scroll state becomes idle.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Once scrolling settles, syncs the chart to the card shown, the first completely visible item.
 */
public class ListScrollListener extends RecyclerView.OnScrollListener
{
  public final EducationReportFragment activity;
  
  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) { }
  
  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
  {
    // The adapter check skips a list that is not set up yet or is empty, where no card can be
    // selected.
    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
        activity.schoolAdapter != null && activity.schoolAdapter.getItemCount () > 0)
    {
      activity.selectedStatsIndex = activity.schoolLayoutManager.findFirstCompletelyVisibleItemPosition ();
      activity.updateChartForSort ();
    }
  }
  
  public ListScrollListener (EducationReportFragment parent) { activity = parent; }
}

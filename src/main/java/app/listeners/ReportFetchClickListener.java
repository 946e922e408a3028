/*
 * Dialog button listener that asks the server for one listing's report data by its code, handing
 * the JSON array reply to ReportJsonCallback.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import app.model.Listing;

public final class ReportFetchClickListener implements DialogInterface.OnClickListener
{
  public final ReportActivity activity;
  public final Listing item;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ReportActivity a = activity;
    Listing listing = item;
    
    // The listing's status field is the value sent as the code parameter.
    String code = listing.status;
    
    com.androidnetworking.common.ANRequest.PostRequestBuilder builder =
        new com.androidnetworking.common.ANRequest.PostRequestBuilder<> ("http://203.0.113.10/fetch_li.php/");
    builder.addBodyParameter ("code", code);
    // High priority moves this request ahead of lower-priority requests waiting in the networking
    // library's queue.
    builder.setPriority(com.androidnetworking.common.Priority.HIGH);
    ReportJsonCallback listener = new ReportJsonCallback (a);
    // The response goes to a ReportJsonCallback bound to the activity.
    builder.build ().getAsJSONArray (listener);
  }
  
  public ReportFetchClickListener (ReportActivity parent, Listing record)
  {
    activity = parent;
    item = record;
  }
}

/*
 * Glide request listener for an auction card image: on a failed load it posts an
 * ImageLoadRunnable3 to the fragment's UI handler with this card's position and view holder,
 * unless the host activity is already destroyed.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

public class ImageLoadListener2 implements com.bumptech.glide.request.RequestListener
{
  public final ReportFragment.AuctionAdapter.AuctionViewHolder callback;
  public final int position;
  public final ReportFragment.AuctionAdapter holder;
  
  @Override
  public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource)
  {
    // Returning false lets Glide put the loaded image into the target as usual.
    return false;
  }
  
  @Override
  public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource)
  {
    if (((ReportActivity) holder.reportFragment.hostContext).isDestroyed ())
      return false;
    
    holder.reportFragment.uiHandler.post (new ImageLoadRunnable3 (this, position, callback));
    
    // False here too, so Glide still applies its own failure handling to the target.
    return false;
  }
  
  public ImageLoadListener2 (ReportFragment.AuctionAdapter parent, int no, ReportFragment.AuctionAdapter.AuctionViewHolder view)
  {
    holder = parent;
    position = no;
    callback = view;
  }
}

/*
 * Shows seasons as expandable groups and their episodes as child rows, reading both from the
 * groups list. A click on an episode row either starts local playback through PlayerActivity or,
 * when a cast session exists, sends the episode as video/mp4 media to that session while a
 * progress dialog is shown. The download button stores the episode URL in downloadUrl and passes
 * the episode to downloadListener. onRequestPermissionsResult later reads that stored URL, so a
 * download click must come before the permission result, and the context must be an Activity for
 * the permission calls.
 */
package com.velbevex.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velbevex.PlayerActivity;
import com.velbevex.R;
import com.velbevex.cast.ExpandedControlsActivity;
import com.velbevex.model.Episodio;
import com.velbevex.model.Playable;
import com.velbevex.model.Season;
import com.velbevex.util.AppContext;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.b_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

public final class EpisodeAdapter
  extends BaseExpandableListAdapter
  implements ActivityCompat.OnRequestPermissionsResultCallback
{
  private Context context;
  /**
   * Must be assigned before any download button is clicked, because the click handler calls it
   * without a null check.
   */
  public EpisodeDownloadListener downloadListener;
  /**
   * Holds the URL from the most recent download click and is the state shared between
   * getChildView's handler and onRequestPermissionsResult.
   */
  private String downloadUrl;
  /**
   * Each Season supplies a group header and its episodes list supplies that group's children,
   * indexed by group position and then child position.
   */
  public List<Season> groups;
  private String imageUrl;
  private LayoutInflater inflater;
  private String serieName;
  
  public EpisodeAdapter(Context paramContext, List<Season> paramList, String imageUrl, String serieName)
  {
    this.context = paramContext;
    this.groups = paramList;
    this.imageUrl = imageUrl;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.serieName = serieName;
  }
  
  /**
   * Returns null here, and the id methods return 0, because rows are built straight from groups in
   * getChildView rather than through item lookups.
   */
  public final Object getChild(int paramInt1, int paramInt2)
  {
    return null;
  }
  
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return 0L;
  }
  
  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View paramView, ViewGroup paramViewGroup)
  {
    // Looked up by group position and then child position; the variable is final so the click
    // handlers below capture the episode of this bind.
    final Episodio localEpisodio = this.groups.get(groupPosition).episodes.get(childPosition);
    View localView = paramView;
    // Recycled rows are reused, and both listeners are set again on every call, so a reused row
    // acts on its new episode.
    if (paramView == null) {
      localView = this.inflater.inflate(R.layout.episode, null);
    }
    ((TextView)localView.findViewById(R.id.textView1)).setText(localEpisodio.name);
    localView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        // Stored before the listener is called so that onRequestPermissionsResult can download
        // this episode once permission is granted.
        EpisodeAdapter.this.downloadUrl = localEpisodio.url;
        EpisodeAdapter.this.downloadListener.onDownload(localEpisodio);
      }
    });
    localView.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        // Any exception during the session lookup is swallowed and leaves the session null, which
        // falls back to local playback.
        com.google.android.gms.cast.framework.c localSession = null;
        try
        {
          localSession = com.google.android.gms.cast.framework.b.a(EpisodeAdapter.this.context).b().b();
        }
        catch (Exception localException) {}
        // Without a cast session the episode is played on the device
        if (localSession == null)
        {
          // These writes change the Episodio held in groups itself.
          localEpisodio.title = EpisodeAdapter.this.serieName;
          localEpisodio.imageUrl = EpisodeAdapter.this.imageUrl;
          // Only the episode name and URL are passed on to the player.
          Playable localPlayable = new Playable();
          localPlayable.title = localEpisodio.name;
          localPlayable.url = localEpisodio.url;
          PlayerActivity.launch(paramAnonymousView.getContext(), localPlayable);
          return;
        }
        // The dialog stays up until the load result callback dismisses it, or there is no media
        // client.
        final ProgressDialog localProgressDialog = new ProgressDialog(EpisodeAdapter.this.context, R.style.MyAlertDialogStyle);
        localProgressDialog.setTitle("Cast");
        localProgressDialog.setMessage("Preparando video");
        localProgressDialog.setIndeterminate(true);
        localProgressDialog.show();
        MediaMetadata localMetadata = new MediaMetadata(1);
        localMetadata.a("com.google.android.gms.cast.metadata.TITLE", localEpisodio.name);
        localMetadata.a(new WebImage(Uri.parse(EpisodeAdapter.this.imageUrl)));
        // The cast media is always declared as video/mp4, whatever the episode URL is.
        MediaInfo localMediaInfo = new MediaInfo.a(localEpisodio.url).a().a("video/mp4").a(localMetadata).b();
        b_2 localClient = localSession.a();
        // With no media client the dialog is closed and nothing is sent.
        if (localClient == null) {
          localProgressDialog.dismiss();
          return;
        }
        localClient.a(localMediaInfo).a(new j()
        {
          public final void a(i result)
          {
            b_2.b localResult = (b_2.b)result;
            localProgressDialog.dismiss();
            // The dialog is closed first, and ExpandedControlsActivity is started from the
            // application context only when the result's check passes.
            if (localResult.g_().b()) {
              AppContext.context.startActivity(new Intent(AppContext.context, ExpandedControlsActivity.class));
            }
          }
        });
      }
    });
    return localView;
  }
  
  public final int getChildrenCount(int paramInt)
  {
    // Throws for a group position outside groups; the list only asks for positions below
    // getGroupCount.
    return this.groups.get(paramInt).episodes.size();
  }
  
  public final Object getGroup(int paramInt)
  {
    return null;
  }
  
  public final int getGroupCount()
  {
    return this.groups.size();
  }
  
  public final long getGroupId(int paramInt)
  {
    return 0L;
  }
  
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (paramView == null) {
      // Inflated without a parent; a recycled header is reused as is and only its texts are
      // refreshed.
      localView = this.inflater.inflate(R.layout.category, null);
    }
    TextView localNameView = (TextView)localView.findViewById(R.id.textView1);
    TextView localCountView = (TextView)localView.findViewById(R.id.textView2);
    Season localSeason = this.groups.get(paramInt);
    localNameView.setText(localSeason.name);
    // A season with 12 episodes shows "(12 Episodios)".
    localCountView.setText("(" + localSeason.episodes.size() + " Episodios)");
    localCountView.setVisibility(View.VISIBLE);
    return localView;
  }
  
  public final boolean hasStableIds()
  {
    return false;
  }
  
  /**
   * Children report as not selectable, but row clicks and download clicks still work through the
   * listeners set in getChildView.
   */
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return false;
  }
  
  public final void onGroupCollapsed(int paramInt)
  {
    super.onGroupCollapsed(paramInt);
  }
  
  public final void onGroupExpanded(int paramInt)
  {
    super.onGroupExpanded(paramInt);
  }
  
  public final void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    // Runs only for request code 1 when the first permission is write external storage and it was
    // granted.
    if ((paramInt == 1) && (paramArrayOfString.length > 0) && (paramArrayOfInt.length > 0) && (paramArrayOfString[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED))
    {
      String localUrl = this.downloadUrl;
      // The permission is checked again. If it is still missing and no rationale should be shown,
      // it is requested once more with the same code 1 and this call ends, so the download waits
      // for the next result.
      if ((ContextCompat.checkSelfPermission(AppContext.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (!ActivityCompat.shouldShowRequestPermissionRationale((Activity)this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)))
      {
        ActivityCompat.requestPermissions((Activity)this.context, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        return;
      }
      Uri localUri = Uri.parse(localUrl);
      // For a/b/ep1.mp4?k=2 the '?' index ends the name, giving ep1.mp4. Without a '?',
      // lastIndexOf gives -1 and the name runs to the end of the URL, which also happens when the
      // '?' is at index 0.
      int queryIndex = localUrl.lastIndexOf("?");
      // File name: from the last '/' up to the query string, if any
      String str = localUrl.substring(localUrl.lastIndexOf('/') + 1, queryIndex <= 0 ? localUrl.length() : queryIndex);
      Toast.makeText(this.context, "Descargando " + str, Toast.LENGTH_LONG).show();
      DownloadManager.Request localRequest = new DownloadManager.Request(localUri);
      // Allows mobile or Wi-Fi networks but not roaming, and the file lands in the public
      // Downloads directory under descargas with the name derived above.
      localRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
      localRequest.setAllowedOverRoaming(false);
      localRequest.setTitle(str);
      localRequest.setDescription("Decargando " + str);
      localRequest.setVisibleInDownloadsUi(true);
      localRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/descargas/" + str);
      ((DownloadManager)this.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(localRequest);
    }
  }
  
  /**
   * Receives each Episodio whose download button is clicked.
   */
  public static abstract interface EpisodeDownloadListener
  {
    public abstract void onDownload(Episodio paramEpisodio);
  }
}

/*
 * Shows one image from a URL with pinch-zoom, loading it through Glide into an ImageView wrapped
 * by PhotoViewAttacher. newInstance stores the URL under "url", onCreate reads it, onCreateView
 * builds the views, and onActivityCreated starts the load. The load relies on that lifecycle
 * order, so the URL and views already exist when it starts.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qualevio.evidence.app.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewFragment extends Fragment {

  private String url;
  PhotoViewAttacher photoViewAttacher;
  ImageView imageView;
  ProgressBar progressBar;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The progress bar is shown before the request starts. PhotoLoadListener, given this fragment,
    // receives the outcome of the load.
    progressBar.setVisibility(View.VISIBLE);
    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(url);
    drawableRequestBuilder.listener(new PhotoLoadListener(this));
    drawableRequestBuilder.into(imageView);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the URL is null; newInstance always supplies them.
    url = getArguments() != null ? getArguments().getString("url") : null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_photo_view_layout, container, false);
    imageView = v.findViewById(R.id.photo_view);
    photoViewAttacher = new PhotoViewAttacher(imageView);
    // Taps on the zoomable image go to PhotoViewTapListener, which receives this fragment.
    photoViewAttacher.setOnPhotoTapListener(new PhotoViewTapListener(this));
    progressBar = v.findViewById(R.id.progressBar);
    return v;
  }

  public static PhotoViewFragment newInstance(String url) {
    PhotoViewFragment f = new PhotoViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    f.setArguments(args);
    return f;
  }
}

/*
 * Feeds a RecyclerView of news articles placed behind a fixed header row. setArticle refills the
 * list in place, and getItemCount and getItemViewType keep position 0 for the header and put
 * article i at position i+1. Binding an article fills its image, title, source and date. When the
 * article has a URL, the row opens that URL in WebActivity.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.WebActivity;
import com.ralnetix.coinmaster.model.rss.Article;

import java.util.ArrayList;
import java.util.List;

public class RssAdapter extends RecyclerView.Adapter<RssAdapter.ViewHolder> {
    private static final int HEADER = 0;
    private static final int RECORD = 1;

    Context mContext;
    List<Article> datas;

    public RssAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Clears and refills the same list under the adapter's lock; nothing here notifies the
     * RecyclerView, so the caller must before the new articles show.
     */
    public synchronized void setArticle(List<Article> articleList) {
        datas.clear();
        datas.addAll(articleList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View body;
        ImageView image;
        TextView title;
        TextView source;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.rss_body);
            image = itemView.findViewById(R.id.rss_image);
            title = itemView.findViewById(R.id.rss_title);
            source = itemView.findViewById(R.id.rss_source);
            date = itemView.findViewById(R.id.rss_date);
        }
    }

    @Override
    public RssAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_header_item, parent, false);
        } else if (viewType == RECORD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_item, parent, false);
        }

        return new RssAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RssAdapter.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == HEADER) {
            // The header layout has nothing to bind.
            return;
        } else if (viewType == RECORD) {
            // With an empty list getItemCount is 1, which is just the header, so this only guards
            // the lookup below.
            if (datas.size() == 0) return;

            // The index drops the header offset, so position 1 reads datas.get(0).
            final Article data = datas.get(position - 1);
            if (data != null) {
                final String imageUrl = data.getImageUrl();
                final String title = data.getTitle();
                final String url = data.getArticleUrl();
                final long date = data.getDate();
                final String source = data.getSource();
                // Without an image URL the image is set to GONE rather than just hidden, so the
                // row's text takes its space; a URL sets it back to VISIBLE.
                if (imageUrl != null) {
                    holder.image.setVisibility(View.VISIBLE);
                    Glide.with(holder.image.getContext()).load(imageUrl).into(holder.image);
                } else {
                    holder.image.setVisibility(View.GONE);
                }

                // A missing title, source or date empties its view, and a row without a URL loses
                // its listener, so a reused row keeps nothing of the article it showed before.
                if (title != null) {
                    holder.title.setText(title);
                } else {
                    holder.title.setText("");
                }

                if (url != null) {
                    holder.body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mContext != null) {
                                // Opens the article in WebActivity with the extras "url", "ad" set
                                // to false, and "title" holding the source only when there is one.
                                Intent intent = new Intent(mContext, WebActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putBoolean("ad", false);
                                if (source != null) {
                                    bundle.putString("title", source);
                                }
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    holder.body.setOnClickListener(null);
                }

                if (source != null) {
                    holder.source.setText(source);
                } else {
                    holder.source.setText("");
                }

                // The date is in epoch milliseconds and is shown relative to now. A value of 0
                // counts as absent.
                if (date != 0) {
                    holder.date.setText(DateUtils.getRelativeTimeSpanString(date));
                } else {
                    holder.date.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // datas is never null after construction; the count is the articles plus one, so an empty
        // list shows just the header.
        if (datas != null) {
            return datas.size() + 1;
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else {
            return RECORD;
        }
    }

}

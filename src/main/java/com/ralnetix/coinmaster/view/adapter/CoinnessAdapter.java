/*
 * Feeds a RecyclerView with a fixed header row followed by one row per article. setArticle refills
 * the list in place, and getItemCount and getItemViewType shift every article down by one, so
 * position 0 is always the header and position 1 shows datas.get(0). Binding the header builds a
 * dialog that a tap on the header opens. Binding an article fills its texts and sets a long-press
 * that copies the article to the clipboard.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.rss.Article;

import java.util.ArrayList;
import java.util.List;

public class CoinnessAdapter extends RecyclerView.Adapter<CoinnessAdapter.ViewHolder> {
    /**
     * HEADER is used only for position 0, and RECORD for every position after it.
     */
    private static final int HEADER = 0;
    private static final int RECORD = 1;

    Context mContext;
    List<Article> datas;

    public CoinnessAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Clears and refills the same list under the adapter's lock rather than swapping the
     * reference; nothing here notifies the RecyclerView, so the caller has to before new rows
     * show.
     */
    public synchronized void setArticle(List<Article> articleList) {
        datas.clear();
        datas.addAll(articleList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View body;
        TextView title;
        TextView content;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.rss_body);
            title = itemView.findViewById(R.id.rss_title);
            content = itemView.findViewById(R.id.rss_content);
            date = itemView.findViewById(R.id.rss_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Any other view type would leave view null, but getItemViewType only ever returns these
        // two.
        if (viewType == HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coinness_header_item, parent, false);
        } else if (viewType == RECORD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coinness_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header is found by position rather than by view type; the two agree because only
        // position 0 is HEADER.
        if (position == 0) {
            // Without a context there is no inflater or dialog to build, so the header is left
            // without a click listener.
            if (mContext == null) return;

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is rebuilt on each bind of the header, and the new listener replaces the
            // previous one.
            View customView = layoutInflater.inflate(R.layout.coinness_dialog, null);
            customView.findViewById(R.id.go_playstore_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A market: URI asks the device's app store to open the details page for that
                    // package id.
                    intent.setData(Uri.parse("market://details?id=com.coinness"));
                    mContext.startActivity(intent);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setView(customView);
            builder.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();

            // Tapping anywhere on the header row shows the prepared dialog; the dialog's own
            // button only dismisses it.
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.show();
                }
            });

        } else {
            // Subtracting one undoes the header offset: with three articles getItemCount is 4, and
            // positions 1 to 3 read indexes 0 to 2.
            final Article data = datas.get(position - 1);
            if (data != null) {
                final String title = data.getTitle();
                final String content = data.getContent();
                final long date = data.getDate();

                // A null title or content, or an absent date, empties its view, so a reused row
                // shows nothing of the article it showed before.
                if (title != null) {
                    holder.title.setText(title);
                } else {
                    holder.title.setText("");
                }

                if (content != null) {
                    holder.content.setText(content);
                } else {
                    holder.content.setText("");
                }

                // Any non-zero value goes to DateUtils, which reads it as epoch milliseconds and
                // renders a span relative to now.
                if (date != 0) {
                    holder.date.setText(DateUtils.getRelativeTimeSpanString(date));
                } else {
                    holder.date.setText("");
                }
                holder.body.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        // The clip is the title in brackets, a newline, the content, a newline and
                        // the app's attribution string, so title "A" and content "B" copy as
                        // "[A]\nB\n" followed by that string.
                        ClipData clipData = ClipData.newPlainText("news", "[" + title + "]\n" + content + "\n" + mContext.getString
                                (R.string.from_coinmaster_coinness));
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.copy_to_clipboard), Toast
                                .LENGTH_SHORT).show();
                        // Returning false leaves the long press unconsumed, so the view's other
                        // long-click handling can still run.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // datas is set in the constructor and only ever refilled, so this branch always runs; the
        // count is the articles plus the header, and an empty list still yields the lone header
        // row.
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

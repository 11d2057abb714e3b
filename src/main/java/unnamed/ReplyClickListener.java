/*
 * Prepares the comment list's input for a reply to one comment. It marks the input active, focuses
 * it, fills it and opens the soft keyboard, then stores the reply id and target comment id on the
 * list view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopCommentListView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentItem item;
  private int position;
  
  ReplyClickListener(CommentListAdapter adapter, CommentItem item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    WeShopCommentListView.getInputView(adapter.listView).setBackgroundResource(R.drawable.edittext_bg_active);
    WeShopCommentListView.getInputView(adapter.listView).requestFocus();
    WeShopCommentListView.setReplyPrefix(adapter.listView, "@" + item.nickname + ":");
    WeShopCommentListView.getInputView(adapter.listView).setText(WeShopCommentListView.getReplyHint(adapter.listView));
    // The cursor offset is the nickname length plus 2, for the "@" and ":" around it; nickname
    // "abc" gives "@abc:" and offset 5.
    WeShopCommentListView.getInputView(adapter.listView).setSelection(item.nickname.length() + 2);
    ((InputMethodManager)WeShopCommentListView.getInputView(adapter.listView).getContext().getSystemService("input_method")).showSoftInput(WeShopCommentListView.getInputView(adapter.listView), 0);
    WeShopCommentListView.setReplyId(adapter.listView, ((CommentItem)adapter.items.get(position)).replyId);
    WeShopCommentListView.setReplyTarget(adapter.listView, ((CommentItem)adapter.items.get(position)).commentId);
  }
}

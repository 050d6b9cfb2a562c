/*
 * Turns the JSON reply to a card-list request into CardEntity objects, one per entry of its msg
 * array, and appends them to the activity's shared cards list. A state other than "1" shows the
 * reply's msg text as a toast instead. Either way, the adapter is told to redraw and the list
 * view's refresh and load-more indicators are stopped. onFinish and onFailure do nothing.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.community.CardEntity;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardListLoadHandler extends JsonResponseHandler {
        final CommunityMainActivity activity;

        CardListLoadHandler(final CommunityMainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onStart() {
            super.onStart();
        }

        @Override
        public final void onFinish() {
        }

        @Override
        public final void onFailure(int statusCode, Header[] headers, Throwable throwable, final JSONObject response) {
	    }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
            try {
                // This handler only appends to cards and never clears it.
                if (response.getString("state").equals("1")) {
                    final JSONArray cardList = response.getJSONArray("msg");
                    for (int index = 0; index < cardList.length(); ++index) {
                        final CardEntity card = new CardEntity();
                        final JSONObject cardInfo = cardList.getJSONObject(index);
                        card.setId(cardInfo.getInt("id"));
                        card.setTitle(cardInfo.getString("uname"));
                        // A null photo field is read as an empty string. A non-empty one is itself
                        // JSON array text whose objects each carry a url. For example,
                        // [{"url":"a"},{"url":"b"}] gives thumbUrls [a, b], while a card with no
                        // photos gets an empty list, not null.
                        final String photoInfo = cardInfo.isNull("photo") ? "" : cardInfo.getString("photo");
                        final List<String> thumbUrls = new ArrayList<String>();
                        if (photoInfo != null && !"".equals(photoInfo)) {
                            final JSONArray photos = new JSONArray(photoInfo);
                            for (int photoIndex = 0; photoIndex < photos.length(); ++photoIndex) {
                                thumbUrls.add(photos.getJSONObject(photoIndex)
                                        .getString("url"));
                            }
                        }
                        // The shown time is the date and time fields joined by one space.
                        card.setTime(cardInfo.getString("date") + " "
                                + cardInfo.getString("time"));
                        card.setPhotos(thumbUrls);
                        card.setHeadImage(cardInfo.getString("tx"));
                        card.setBody(cardInfo.getString("text"));
                        // The zfnum value becomes the comment count and plnum becomes the praise
                        // count.
                        card.setCommentCount(cardInfo.getInt("zfnum"));
                        card.setPraiseCount(cardInfo.getInt("plnum"));
                        this.activity.cards.add(card);
                    }
                } else {
                    ToastUtil.show(this.activity, response.getString("msg"));
                }
            } catch (final Exception e) {
            } finally {
                // the cards read so far are shown and the list stops loading, even after a bad card
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
            }
        }
        
    }

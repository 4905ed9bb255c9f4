/*
 * Builds a CommentList from a comment response. The page cursors go into a PageInfo, and each
 * comment element becomes a Consignee with its author held in a ContactAddress. parse returns null
 * when parseEnvelope does, and returns a CommentList carrying only errno and error when the
 * response reports an error.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.CommentList;
import com.lenovo.ekuaibang.model.Consignee;
import com.lenovo.ekuaibang.model.ContactAddress;
import com.lenovo.ekuaibang.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表的解析
 */
public final class CommentListParser extends JsonResponseParser{

    private String json;

    public CommentListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        CommentList result = null;
        JSONObject origin = parseEnvelope(json);
        if (origin != null) {
            result = new CommentList();
            if (origin.isNull("errno")) {
                // On success the page object and its three keys are required. Their values are
                // stored as text, so a JSON null becomes the string "null".
                JSONObject pageObj = origin.getJSONObject("page");
                PageInfo pageInfo = new PageInfo();
                pageInfo.setCurrent(pageObj.get("current").toString());
                pageInfo.setNext(pageObj.get("next").toString());
                pageInfo.setPrevious(pageObj.get("previous").toString());
                result.setPage(pageInfo);

                List<Consignee> comments = new ArrayList<Consignee>();
                JSONArray commentArray = origin.getJSONArray("comment");
                for (int i = 0; i < commentArray.length(); ++i) {
                    JSONObject commentObject = commentArray.getJSONObject(i);
                    Consignee comment = new Consignee();
                    // Comment fields go through contact-style setters: comment_id to setName, star
                    // to setEmail, comment_content to setPhone and create_time to setRemark.
                    comment.setName(commentObject.get("comment_id").toString());
                    comment.setEmail(commentObject.get("star").toString());
                    comment.setPhone(commentObject.get("comment_content").toString());
                    comment.setRemark(commentObject.get("create_time").toString());

                    // The nested user object is required for every comment; uid is kept via
                    // setPhone and nick_name via setAddress.
                    JSONObject addressObject = commentObject.getJSONObject("user");
                    ContactAddress address = new ContactAddress();
                    address.setPhone(addressObject.get("uid").toString());
                    address.setAddress(addressObject.get("nick_name").toString());
                    comment.setContact(address);

                    comments.add(comment);
                }
                result.setComments(comments);

            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }
        }
        return result;
    }
}

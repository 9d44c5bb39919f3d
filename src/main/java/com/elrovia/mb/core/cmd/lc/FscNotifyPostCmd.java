/*
 * Turns a long-connection push into an RxBus event. req reads the request code and JSON source
 * from the CmdSign given to the constructor and parses the source. It then posts either a room id
 * or a chat record under a bus tag, and always returns null.
 */
package com.elrovia.mb.core.cmd.lc;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveChatRecordVO;
import com.elrovia.mb.utils.LogUtils;

import org.json.JSONObject;

public class FscNotifyPostCmd extends ALcCmd<CmdSign> {

    public static final String NOTIFY_LIVE_ROOM_UPDATE = "NOTIFY_LIVE_ROOM_UPDATE";
    public static final String NOTIFY_LIVE_CHAT_ADD = "NOTIFY_LIVE_CHAT_ADD";

    private CmdSign sign;

    public FscNotifyPostCmd(CmdSign sign) {
        this.sign = sign;
    }

    @Override
    public CmdSign req() throws Exception {

        String reqCode = sign.getReqCode();
        String source = sign.getSource();

        // Parsing runs before the switch, so a malformed source throws JSONException even when the
        // request code matches neither case.
        JSONObject jsonObject = new JSONObject(source);
        LogUtils.e("---长连接消息--"+source);

        // A code other than the two constants posts nothing.
        switch (reqCode){

            case NOTIFY_LIVE_ROOM_UPDATE: // 直播间更新通知
                String roomId = jsonObject.getString("roomId");

                RxBus.get().post(NOTIFY_LIVE_ROOM_UPDATE, roomId);
                break;


            case NOTIFY_LIVE_CHAT_ADD: // 短视频的聊天消息通知

                String name = jsonObject.getString("name");
                String content = jsonObject.getString("content");
                // The numeric roomId is read as an int and turned back into a string for the
                // record, so 42 becomes "42".
                int chatRoomId = jsonObject.getInt("roomId");
                int type = jsonObject.getInt("type");

                MbpLiveChatRecordVO mbpLiveChatRecordVO = new MbpLiveChatRecordVO();

                mbpLiveChatRecordVO.setRoomId(""+chatRoomId);
                mbpLiveChatRecordVO.setName(name);
                mbpLiveChatRecordVO.setContent(content);
                mbpLiveChatRecordVO.setType(type);
                RxBus.get().post("UPDATE_SHORT_VIDEO_MESSAGE_LIST",mbpLiveChatRecordVO);
                break;


        }

        return null;
    }

}

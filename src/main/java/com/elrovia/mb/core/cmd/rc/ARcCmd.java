/*
 * Base for remote commands sent over HTTP or socket. execute wraps req in a deferred Observable,
 * so req runs again on each subscription; it then runs the optional request hook and emits the
 * result if non-null before completing. buildCmdSignPb fills a CmdSign with a prefixed command
 * code, a fresh UUID token, the stored session token, the OS version, an optional request code and
 * Gson-encoded data, and keeps it for getCmdSign. Hooks are set through chainable setters and each
 * runs only when set. getModel and getModels decode JSON with Gson.
 */
package com.elrovia.mb.core.cmd.rc;

import com.google.gson.Gson;
import com.elrovia.mb.core.cmd.ACmd;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IReqAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.net.RcServerEnum;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.CommonUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public abstract class ARcCmd<T> extends ACmd<T> {

    private IReqAfterDo reqAfterDo;
    protected IRespAfterDo respAfterDo;
    private IErrorAfterDo errorAfterDo;

    private CmdSign cmdSign;

    @Override
    public Observable<T> execute() {

        return Observable.just(1).flatMap(new Function<Integer,
                ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Integer integer) throws Exception {

                return Observable.create(new ObservableOnSubscribe<T>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                        // reqAfterDo runs after req returns and before anything is emitted; if req
                        // throws, the hook is skipped and Observable.create passes the exception
                        // to the subscriber as an error.
                        T t = req();
                        reqAfterDo();
                        // A null result completes the stream with no item.
                        if(t != null){
                            emitter.onNext(t);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });


    }

    /**
     * No-op here; subclasses may override it.
     */
    public void onError(CmdSign sign){

    }

    @Override
    public boolean isRcCmd() {
        return true;
    }

    public abstract RcServerEnum getRsType();

    /**
     * buildCmdSignPb copies this into every sign; subclasses may override the default "1".
     */
    public String getVersion() {
        return "1";
    }

    protected CmdSign buildCmdSignPb() {
        return buildCmdSignPb(null, null);
    }

    protected CmdSign buildCmdSignPb(Object data) {
        return buildCmdSignPb(null, data);
    }

    protected CmdSign buildCmdSignPb(String reqCode) {
        return buildCmdSignPb(reqCode, null);
    }

    /**
     * Each call replaces the held cmdSign, so getCmdSign returns the most recently built one.
     */
    protected CmdSign buildCmdSignPb(String reqCode, Object data) {

        cmdSign = new CmdSign();
        cmdSign.setCmdVersion(getVersion());
        // getCmdCode must return non-null, since equals is called on it. Logistics put and address
        // parse get MAIN_, finance and balance sync get SOP_, the three BC codes get COMMUNITY_,
        // and every other code gets APP_, so a code X outside these lists becomes APP_X.
        if (getCmdCode().equals(CmdCode.BS_LOGISTICS_PUT) || getCmdCode().equals(CmdCode.MBP_ADDRESS_PARSE)) {
            cmdSign.setCmdCode("MAIN_" + getCmdCode());
        } else if (getCmdCode().equals(CmdCode.MBP_FINANCE_SYNC) || getCmdCode().equals(CmdCode.YB_BALANCE_SYNC)) {
            cmdSign.setCmdCode("SOP_" + getCmdCode());
        }else if(getCmdCode().equals(CmdCode.BC_TASK_LIST) || getCmdCode().equals(CmdCode.BC_USER_GET) || getCmdCode().equals(CmdCode.BC_TASK_PUT)){
            cmdSign.setCmdCode("COMMUNITY_" + getCmdCode());
        }else{
            cmdSign.setCmdCode("APP_" + getCmdCode());
        }

        // A new random UUID for each built sign, separate from the session token read from Prefer.
        cmdSign.setToken(UUID.randomUUID().toString());
        cmdSign.setSessionToken(Prefer.getInstance().getToken());
        cmdSign.setAppSysVersion("ANDROID" + SystemUtil.getSystemVersion());
        // A null reqCode or data leaves that field unset; this is what the shorter overloads pass.
        if (reqCode != null) {
            cmdSign.setReqCode(reqCode);
        }
        if (data != null) {
            Gson gson = new Gson();
            cmdSign.setSource(gson.toJson(data));
            LogUtils.e("buildCmdSignPb -- source:" + gson.toJson(data));
        }

        // A JSONException from the return-struct lookup is only printed, and the sign is still
        // returned without a return struct.
        try{
            String returnStruct = CommonUtils.getReturnStruct(getCmdCode(), "default");
            cmdSign.setReturnStruct(returnStruct);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return cmdSign;
    }

    public void respAfterDo(CmdSign sign) {
        if (this.respAfterDo != null) {
            this.respAfterDo.execute(sign);
        }
    }


    public void reqAfterDo(){
        if(reqAfterDo != null){
            reqAfterDo.execute();
        }
    }

    public void errorAfterDo(CmdSign sign){
        if(errorAfterDo != null){
            errorAfterDo.execute(sign);
        }
    }

    /**
     * Setters return this so hooks can be chained; the raw ARcCmd return type drops T.
     */
    public ARcCmd setRespAfterDo(IRespAfterDo respAfterDo) {
        this.respAfterDo = respAfterDo;
        return this;
    }

    public ARcCmd setReqAfterDo(IReqAfterDo reqAfterDo) {
        this.reqAfterDo = reqAfterDo;

        return this;
    }

    public ARcCmd setErrorAfterDo(IErrorAfterDo errorAfterDo) {
        this.errorAfterDo = errorAfterDo;

        return this;
    }

    public CmdSign getCmdSign() {
        return this.cmdSign;
    }

    /**
     * Decodes one JSON object into clazz using a new Gson instance.
     */
    public <V> V getModel(String json, Class<V> clazz) {

        Gson gson = new Gson();
        return gson.fromJson(json, clazz);

    }

    /**
     * This T is the method's own type parameter and hides the class's T. ListParameterizedType
     * gives Gson the element type that erasure would otherwise lose.
     */
    public <T> List<T> getModels(String json, Class<T> clazz) {

        Gson gson = new Gson();
        Type type = new ListParameterizedType(clazz);
        return gson.fromJson(json, type);

    }

    /**
     * Describes ArrayList<type> with no owner type; it is an inner class, so each instance refers
     * to its enclosing ARcCmd.
     */
    public class ListParameterizedType implements ParameterizedType {

        private Type type;

        public ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

}

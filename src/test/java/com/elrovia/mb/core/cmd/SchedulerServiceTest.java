/*
 * Runs commands against a StubServer loaded from the seed file, reaching it over HTTP and over the
 * long connection. The server and its ports are static, so the first setUp starts it and later
 * tests reuse it. Every setUp points Prefer's base URL at ports[0] and Constants' host and port at
 * ports[1], then builds a fresh service. Replies come back on other threads, so tests wait for
 * them with await, which pumps the main looper until a callback fills an AtomicReference.
 */
package com.elrovia.mb.core.cmd;

import android.content.Intent;
import android.os.Looper;

import com.elrovia.mb.core.cmd.rc.ARcCmd;
import com.elrovia.mb.core.cmd.rc.RcSessionGetCmd;
import com.elrovia.mb.core.cmd.rc.RcSessionPostCmd;
import com.elrovia.mb.core.cmd.rc.socket.RsSocketBindCmd;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.net.NettyHandler;
import com.elrovia.mb.core.net.netty.NettyConnector;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.stub.server.StubServer;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.utils.Prefer;
import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commands through Scheduler and SchedulerService to the backend stand-in (stubs/server) on free ports.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerServiceTest {

    private static final String MOBILE = "13800000001";
    /**
     * Shared by all tests in the class, so there is one server for the whole run and not one per
     * test.
     */
    private static StubServer server;
    /**
     * ports[0] serves HTTP and ports[1] the long connection, going by how setUp uses them.
     */
    private static int[] ports;
    private SchedulerService service;

    @Before
    public void setUp() throws Exception {
        // Only the first test starts the server; later tests skip this block and reuse the ports.
        if (server == null) {
            server = new StubServer(new File("stubs/server/seed.json"));
            ports = server.start(0, 0);
        }
        // Reset on every test because unreachableServerGoesToOnError points the base URL at a
        // closed port.
        Prefer.getInstance().setBaseUrl("http://127.0.0.1:" + ports[0] + "/");
        // An empty token means each test starts with no session.
        Prefer.getInstance().setToken("");
        Constants.APP_HOST = "127.0.0.1";
        Constants.APP_PORT = ports[1];
        // setupService creates the service and runs its onCreate, so each test gets its own
        // instance.
        service = Robolectric.setupService(SchedulerService.class);
    }

    @After
    public void tearDown() {
        // Unregisters this test's service from the shared RxBus, so it does not go on receiving
        // events in later tests.
        RxBus.get().unregister(service);
    }

    @Test
    public void singleCommandIsRefusedWhileOneOfItsCodeWaits() throws Exception {
        // No one listens on a closed port, so the long connection stays down and the next single
        // command is left waiting.
        NettyConnector.addHostPort("127.0.0.1", closedPort());
        NettyConnector.connect(new NettyHandler()).connect();

        assertTrue(service.schedule(single()));   // waits: the long connection is down
        // This is the same single command as the one still waiting, so schedule returns false.
        assertFalse(service.schedule(single()));
        assertTrue(service.schedule(new RsSocketBindCmd()));   // not single
    }

    @Test
    public void sessionTimeoutGoesToOnErrorAndLogin() {
        AtomicReference<CmdSign> ok = new AtomicReference<>();
        AtomicReference<CmdSign> error = new AtomicReference<>();
        // Each callback stores the CmdSign it gets, which tells the test which path the reply
        // took.
        Scheduler.schedule(new RcSessionGetCmd().setRespAfterDo(ok::set).setErrorAfterDo(error::set));
        await(error);

        assertEquals(RespCode.SESSION_TIMEOUT, error.get().getRespCode());
        assertNull(ok.get());
        // The session-timeout handling starts LoginActivity on the application, and the shadow
        // records that intent.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("yes", login.getStringExtra("goMain"));
    }

    @Test
    public void unreachableServerGoesToOnError() throws Exception {
        // HTTP calls to this URL are refused, which turns into a FAIL reply whose message names
        // ConnectException.
        Prefer.getInstance().setBaseUrl("http://127.0.0.1:" + closedPort() + "/");
        AtomicReference<CmdSign> error = new AtomicReference<>();
        Scheduler.schedule(login("LOGIN_PWD", "123456", "").setErrorAfterDo(error::set));
        await(error);

        assertEquals(RespCode.FAIL, error.get().getRespCode());
        // The message is also the assert message, so a failure shows what came back.
        assertTrue(error.get().getMsg(), error.get().getMsg().contains("ConnectException"));
    }

    /**
     * Binds to port 0 so the system picks a free port. Try-with-resources closes the socket before
     * the port is returned, so the port is then unbound.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * An anonymous subclass that only flips isSingle to true, so its command code stays that of
     * RsSocketBindCmd.
     */
    private static ARcCmd single() {
        return new RsSocketBindCmd() {
            @Override
            public boolean isSingle() {
                return true;
            }
        };
    }

    private static ARcCmd login(String type, String password, String code) {
        MbpUserVO vo = new MbpUserVO();
        vo.setMobile(MOBILE);
        vo.setPassword(password);
        vo.setCode(code);
        return new RcSessionPostCmd(type, vo);
    }

    /** Runs the main looper until the reference is set (network and bus work run on other threads). */
    private static void await(AtomicReference<?> ref) {
        // Ten-second deadline: with 10 ms sleeps, that is at most about 1000 polls.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, where the callbacks that set the reference
            // are delivered. The sleep gives the network threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Still null after the deadline fails the test with this message.
        assertNotNull("no answer in time", ref.get());
    }
}

/*
 * Exercises AdminToolRestService end to end against an in-memory HTTP server, with a Play app
 * configured to send its requests there. Setup starts the server on port 0 first, so the chosen
 * free port can be written into core-service-url before the app is built. Teardown stops the app,
 * then the server. All tests share one server, so saved configs persist from test to test, which
 * is why each test uses its own factory ids.
 */
package client.admin_tool_masterdata;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import dtos.admin_tool_config.AdminToolConfigDTOs;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import stubs.CoreService;

public class AdminToolRestServiceTest {
    private static HttpServer coreService;
    private static Application app;
    private static AdminToolRestService service;

    @BeforeClass
    public static void start() throws Exception {
        coreService = CoreService.start(0);
        app = new GuiceApplicationBuilder().configure("core-service-url", "http://localhost:" + coreService.getAddress().getPort()).build();
        service = app.injector().instanceOf(AdminToolRestService.class);
    }

    @AfterClass
    public static void stop() {
        play.api.Play.stop(app.asScala());
        coreService.stop(0);
    }

    /**
     * Saves a config whose materials entry echoes the factory id, blocking until the reply
     * arrives.
     */
    private static AdminToolConfigDTOs.MasterDataConfigSyncResponse save(String factoryId, int partitionNumber) {
        var config = new AdminToolConfigDTOs.AdminToolMasterDataConfig();
        config.partitionNumber = partitionNumber;
        config.masterData = Map.of("materials", factoryId);
        return service.insertOrUpdateMasterDataConfig(factoryId, config).toCompletableFuture().join();
    }

    @Test
    public void savingAnswersCreatedThenUpdated() {
        var response = save("save", 1);
        assertEquals("save", response.factoryId);
        assertEquals("CREATED", response.status);
        // A second save for the same id finds the earlier entry, so the status changes to UPDATED.
        assertEquals("UPDATED", save("save", 2).status);
    }

    @Test
    public void readsSavedConfigBack() {
        save("read", 10);
        var config = service.getMasterDataConfig("read").toCompletableFuture().join();
        assertEquals(Integer.valueOf(10), config.partitionNumber);
        assertEquals(Map.of("materials", "read"), config.masterData);
    }

    @Test
    public void listsEachPartitionNumberOnceAscending() {
        save("list1", 32);
        save("list2", 31);
        // 32 is saved twice but must appear only once, and 31 must come before 32 even though it
        // was saved later, which checks that the list is ascending.
        save("list3", 32);
        var numbers = service.getExistingPartitionNumbers().toCompletableFuture().join().partitionNumbers;
        // Other tests save smaller numbers.
        assertEquals(List.of(31, 32), numbers.subList(numbers.size() - 2, numbers.size()));
    }
}

// Example: calls the service in a Play application, as a controller would.
// Arguments: <factoryId> [<config as JSON>]
import client.admin_tool_masterdata.AdminToolRestService;
import dtos.admin_tool_config.AdminToolConfigDTOs;
import java.util.concurrent.CompletionStage;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;

public class Example {
    public static void main(String[] args) {
        // Builds a full Play app so the injector can supply the service with its dependencies.
        var app = new GuiceApplicationBuilder().build();
        var service = app.injector().instanceOf(AdminToolRestService.class);
        // A second argument is parsed as JSON into a config and saved first, so the read that
        // follows returns it.
        if (args.length > 1) {
            print(service.insertOrUpdateMasterDataConfig(args[0], Json.fromJson(Json.parse(args[1]), AdminToolConfigDTOs.AdminToolMasterDataConfig.class)));
        }
        print(service.getMasterDataConfig(args[0]));
        print(service.getExistingPartitionNumbers());
        // Shuts the app down once all three replies have been printed.
        play.api.Play.stop(app.asScala());
    }

    /**
     * Blocks on each reply with join, so a failed call throws out of main instead of printing;
     * results are printed as JSON.
     */
    private static void print(CompletionStage<?> reply) {
        System.out.println(Json.toJson(reply.toCompletableFuture().join()));
    }
}

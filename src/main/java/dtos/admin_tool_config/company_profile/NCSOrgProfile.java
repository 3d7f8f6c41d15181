/*
 * Wraps the list of existing partition numbers returned by the partition lookup.
 */
package dtos.admin_tool_config.company_profile;

import java.util.List;

public class NCSOrgProfile {

    public static class PartitionNumbers {
        public List<Integer> partitionNumbers;
    }
}

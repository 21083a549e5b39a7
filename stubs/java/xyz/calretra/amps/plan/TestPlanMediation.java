// Stand-in for the AMPS ad SDK's beta-plan switch (vendor SDK, not served). Plans come from the ad
// server, which is not reachable here, so no beta plan runs unless the system property
// "amps.plan.<PLAN_ID>" is "true".
package xyz.calretra.amps.plan;

public class TestPlanMediation {
    private static final TestPlanMediation INSTANCE = new TestPlanMediation();

    public enum PlanIdEnum {
        COMMON_SDK_V2_MIGRATION_PLAN_ID
    }

    public static TestPlanMediation getInstance() {
        return INSTANCE;
    }

    public boolean isExecuteBetaPlan(PlanIdEnum planId) {
        return Boolean.getBoolean("amps.plan." + planId.name());
    }
}

/*
 * Routes frequency-event storage to either a per-table AMPSDataBaseManager (v1) or the shared
 * AMPSSdkDbHelper (v2), choosing on every call by whether the v2 migration beta plan is executing.
 * Callers first get a manager from initFrequencyDb and then pass it, with a Context, to the
 * insert, query and delete methods. In v2 mode that manager is null and ignored; in v1 mode a null
 * manager turns each operation into a no-op. Query results always come back as v1
 * AMPSFrequencyEventModel lists, with v2 rows converted by toV1, so callers only ever see one
 * model type.
 */
package xyz.calretra.amps.tool.migration;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.model.frequency.AMPSFrequencyEventModel;
import xyz.calretra.amps.model.frequency.AMPSFrequencyEventModelV2;
import xyz.calretra.amps.plan.TestPlanMediation;
import xyz.calretra.amps.tool.persistent.db.AMPSDataBaseManager;
import xyz.calretra.amps.tool.persistent.newdb.AMPSSdkDbHelper;

/**
 * 数据库迁移代理
 * 根据测试计划动态切换v1 AMPSDataBaseManager / v2 AMPSSdkDbHelper实现
 */
public class DbProxy {

    private DbProxy() {

    }

    /**
     * The plan is read fresh on each call with no caching, so two calls in one flow can take
     * different branches if the plan result changes between them.
     */
    private static boolean isUseV2() {
        return TestPlanMediation.getInstance().isExecuteBetaPlan(TestPlanMediation.PlanIdEnum.COMMON_SDK_V2_MIGRATION_PLAN_ID);
    }

    public static final String FREQUENCY_TABLE_PREFIX = "amps_frequency_event_table_";

    // ==================== 通用DB操作 ====================

    /**
     * 初始化频控数据库管理器
     * v1: 返回绑定指定表名的AMPSDataBaseManager
     * v2: 由AMPSSdkDbHelper统一管理，返回null
     */
    public static AMPSDataBaseManager initFrequencyDb(Context context, String tableName) {
        if (isUseV2()) {
            // v2使用统一的AMPSSdkDbHelper，不需要单独的manager
            AMPSSdkDbHelper.getInstance(context);
            return null;
        } else {
            AMPSDataBaseManager manager = new AMPSDataBaseManager<>(context);
            // Binds the manager to the caller's table and model class. The insert, query and
            // delete methods below never pass a table name, so they depend on this binding.
            manager.setTableNameAndModel(tableName, AMPSFrequencyEventModel.class);
            return manager;
        }
    }

    /**
     * 插入频控事件
     */
    public static void insertFrequencyEvent(Context context, AMPSDataBaseManager v1Manager, AMPSFrequencyEventModel v1Model) {
        if (isUseV2()) {
            // The v1 model is converted here, so callers build v1 models no matter which branch
            // runs.
            AMPSFrequencyEventModelV2 v2Model = AMPSFrequencyEventModelV2.fromV1(v1Model);
            AMPSSdkDbHelper.getInstance(context).insert(v2Model);
        } else if (v1Manager != null) {
            v1Manager.insert(v1Model);
        }
    }

    /**
     * 查询频控事件
     * @param context 上下文
     * @param v1Manager v1数据库管理器
     * @param mediationSpaceId 广告位ID
     * @return v1模型列表
     */
    public static List<AMPSFrequencyEventModel> queryFrequencyEvents(Context context, AMPSDataBaseManager v1Manager, String mediationSpaceId) {
        if (isUseV2()) {
            List<AMPSFrequencyEventModelV2> v2Results = AMPSSdkDbHelper.getInstance(context)
                .query(AMPSFrequencyEventModelV2.class, "mediationSpaceId = ?", new String[]{mediationSpaceId}, null, 0);
            List<AMPSFrequencyEventModel> v1Results = new ArrayList<>();
            // A null result from the helper counts as no rows, so this branch returns an empty
            // list rather than null.
            if (v2Results != null) {
                for (AMPSFrequencyEventModelV2 v2Model : v2Results) {
                    v1Results.add(AMPSFrequencyEventModelV2.toV1(v2Model));
                }
            }
            return v1Results;
        } else if (v1Manager != null) {
            // The model carries only mediationSpaceId, which is the only criterion handed to the
            // v1 query.
            AMPSFrequencyEventModel queryModel = new AMPSFrequencyEventModel();
            queryModel.setMediationSpaceId(mediationSpaceId);
            return v1Manager.query(queryModel);
        }
        // Reached only in v1 mode with no manager. It returns an empty mutable list instead of
        // null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    /**
     * 删除过期频控事件
     * @param context 上下文
     * @param v1Manager v1数据库管理器
     * @param eventTime 过期时间阈值
     * @return 删除的记录数
     */
    public static int deleteFrequencyOutTime(Context context, AMPSDataBaseManager v1Manager, String eventTime) {
        if (isUseV2()) {
            // The threshold stays a String on both branches. The v2 count is whatever
            // deleteLessThenWhere returns for the eventTime column.
            return AMPSSdkDbHelper.getInstance(context)
                .deleteLessThenWhere(AMPSFrequencyEventModelV2.class, "eventTime", eventTime);
        } else if (v1Manager != null) {
            AMPSFrequencyEventModel deleteModel = new AMPSFrequencyEventModel();
            deleteModel.setEventTime(eventTime);
            return v1Manager.deleteOutTime(deleteModel);
        }
        // Zero here means no manager was available, not that no record was older than the
        // threshold.
        return 0;
    }
}

/*
 * Applies a new configuration version from the server. It writes the raw JSON to data.bin, reports
 * the version number to the stats agent, builds one OConfig from the "cfg" object and hands that
 * same instance to five models, then records the version on DataCenter.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.storage.FileHelper;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.cfg.VersionCallback;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OConfig;

import com.celtgame.sdk.CeltAgent;

import org.json.JSONObject;

class ConfigListener implements VersionCallback {

    final DataCenter dataCenter;

    ConfigListener(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(JSONObject version) {
        // A null reply leaves the saved file, the models and configVersion unchanged.
        if (version != null) {
            try {
                FileHelper.saveJson("data.bin", version);
                // 上报配置版本
                CeltAgent.getInstance().onEvent(StatKeys.newVersionPrefix + version.getInt("version"));
                // 更新配置
                OConfig config = new OConfig();
                config.unserialize(version.getJSONObject("cfg"));
                this.dataCenter.inventoryModel.setConfig(config);
                this.dataCenter.infoModel.setConfig(config);
                this.dataCenter.mapModel.setConfig(config);
                this.dataCenter.storeModel.setConfig(config);
                this.dataCenter.mapDataModel.setConfig(config);
                LogUtil.log("DataCenter::reqCfgNewVersion>>" + version.getInt("version"));
                this.dataCenter.configVersion = version.getInt("version");
            } catch (Exception e) {
                LogUtil.log("DataCenter::reqCfgNewVersion::error>>");
            }
        }
    }
}

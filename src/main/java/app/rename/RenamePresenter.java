/*
 * Validates and submits a device rename, then brings a locally stored drag.txt in line with the
 * new name. rename() reads everything it needs from the view. Gateway and thermostat renames go
 * straight to the model's renameDevice. A thermostat under a gateway must be at most 12
 * characters, match none of the emoji ranges, and not repeat a title that gateway already holds in
 * DeviceCache before renameSubDevice is called. Both requests report to renameCallback, which
 * shows the failure message or, on success, rewrites the stored name, reports RESULT_OK and leaves
 * the screen. onAttached must run first, since it sets the file paths the callback uses.
 */
package app.rename;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;

import app.device.control.pairing.PairingPresenter;
import app.device.control.pairing.PairingService;
import app.device.convert.FileUtil;
import app.device.rename.RenameManager;
import app.state.DeviceCache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ResourceUtil;
import util.StringUtils;

/**
 * Handles renaming of a gateway, a thermostat, or a thermostat under a gateway.
 */
public class RenamePresenter extends PairingPresenter{
  String deviceId;
  /**
   * Each entry goes through String.valueOf, so a null entry becomes "null" and never throws; a
   * null name matches nothing.
   */
  private static boolean containsName(List<String> names, String name) {
    Log.e("changdu ",""+names.size());
    for (int j = 0; j < names.size(); j++)
      if (String.valueOf(names.get(j)).equals(name))
        return true;
    return false;
  }
  public static RenamePresenter create() {
    return new RenamePresenter();
  }
   /**
    * Titles gathered by rename(); they accumulate across calls on the same presenter.
    */
   List<String> thermostatNames = new ArrayList<>();

  /**
   * Returns true as soon as any character falls in one of the three ranges; the pattern is
   * compiled again on every call.
   */
  public boolean hasEmoji(String text) {

    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(text);
    return matcher.find();
  }

  FileUtil dragStore;
   String dataDir;
  String newDragText;
  File dragFile;
  /**
   * Computed once, when the presenter is constructed.
   */
  String storageRoot = Environment.getExternalStorageDirectory().getPath() + "/";

  @Override
  public PairingService createModel() {
    return RenameManager.create();
  }

  @Override
  public void onAttached() {
    dragStore = new FileUtil();
    // If selectedName is null, string concatenation makes the directory end in "null".
    dataDir = storageRoot + DeviceCache.selectedName;
    dragFile = new File(dataDir + "/drag.txt");

  }

  @Override
  public void back() {
    view.hideLoading();
    view.pop();
  }

  @Override
  public void rename() {
    view.hideLoading();
    // Loading is cleared first, so returning early on a failed check leaves no indicator showing.
    if (StringUtils.isEmpty(view.getNewName())) {
      view.showToast(ResourceUtil.getString(R.string.new_name_can_not_empty));
    } else if (view.getRenameType() == RenameInfo.RenameType.TypeGateway || view.getRenameType() ==
        RenameInfo.RenameType.TypeThermostat) {
      view.showProgress(ResourceUtil.getString(R.string.content_submit_rename));
      model.renameDevice(view.getToken(), view.getDeviceId(), view.getNewName(), renameCallback);



    }else if (view.getRenameType() == RenameInfo.RenameType.TypeGatewayThermostat) {
      // length() counts UTF-16 units, so a 13-unit name is rejected, and a character outside the
      // basic plane counts as two.
      if (view.getNewName().length() > 12) {
        view.showToast(ResourceUtil.getString(R.string.new_name_too_long));
        return;
      }else if (hasEmoji(view.getNewName())) {
        view.showToast(ResourceUtil.getString(R.string.rename_failed_icon));
        return;
      }

        Log.e("名称", view.getNewName());
        Log.e("ID", view.getDeviceId());

       deviceId=view.getDeviceId();
        List<GatewayInfo> lst = DeviceCache.gatewayList;
        for (int i = 0; i < lst.size(); i++) {
          GatewayInfo item = lst.get(i);
          // Matches the gateway by reference or by equals, so two null ids also count as a match.
          if (item.deviceId == deviceId || (deviceId != null && deviceId.equals(item.deviceId))) {
            for (int j = 0; j < item.gatewayThermostatInfos.size(); j++) {
              GatewayThermostatInfo thermostatInfo = item.gatewayThermostatInfos.get(j);
              thermostatNames.add(thermostatInfo.thermostatTitle);
                for(int k = 0; k < thermostatNames.size(); k++)
                   Log.e("NAME",thermostatNames.get(k));
            }

          }
        }
    // Checks the typed name against every title gathered so far; a match stops the request and
    // only shows a toast.
    if (containsName(thermostatNames, view.getNewName())) {
      view.showToast(ResourceUtil.getString(R.string.rename_failed_name_duplicate));
    }else{
      DeviceCache.cachedRoomName.removeAll(DeviceCache.gatewayList);
         view.showProgress(ResourceUtil.getString(R.string.content_submit_rename));
         // Sends the view's device and thermostat ids; the title list above serves only the
         // duplicate check.
         model.renameSubDevice(view.getToken(), view.getDeviceId(), view.getThermostatId(), view.getNewName(), renameCallback);

    }
    }
  }

  /**
   * Shared by both request kinds; each branch checks view for null, because the screen may already
   * be gone when the reply arrives.
   */
  private RenameManager.RenameCallback renameCallback = new RenameManager.RenameCallback() {
    @Override
    public void onFailure(String message) {
      if (view != null) {
        view.hideLoading();
        view.showToast(message);
      }
    }

    @Override
    public void onSuccess() {
      if (view != null) {
        // On success, the old name's entry in drag.txt ({"name":"..."}) gets the new name and the
        // file is rewritten; a missing file skips this.
        if (dragFile.exists() && dragFile.isFile()) {
          String oldName = view.getOldName();
          String dragStr = dragStore.readFile(dataDir + "/drag.txt");
          Log.i("drag储存的data数据: ", dragStr);
          // If oldName is null, contains throws a NullPointerException.
          if (dragStr.contains(oldName)) {
            // 替换字符
            newDragText = dragStr.replace("\"name\":\"" + oldName + "\"}", "\"name\":\"" + view.getNewName() + "\"}");
            Log.i("drag str数据 ", newDragText);
            //删除原来的txt文件 重新创建txt文件并把字符串写入
            dragFile.delete();
            try {
              dragFile.createNewFile();
              // Append mode writes into the freshly created empty file, so the file ends up
              // holding exactly newDragText. An IOException is only printed, and the success steps
              // below still run.
              FileWriter fileWriter = new FileWriter(dragFile, true);
              fileWriter.write(newDragText);
              fileWriter.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }

        view.hideLoading();
        view.showToast(ResourceUtil.getString(R.string.rename_success));
        // The result is delivered before pop so the previous screen receives RESULT_OK.
        view.onFragmentResult(Activity.RESULT_OK, null);
        view.pop();
      }
    }

  };
}

/*
 * Loads mesh networks from JSON files in one cache directory into the shared NetworkRegistry and
 * tracks which network is open. initialize must run before any file access: it sets the directory
 * and parses every file there, passing each through readNetworkFile, parseNetworkJson and
 * registerNetwork. openNetwork takes a network from the registry or from its key.json file and
 * registers it. It then writes the first provisioner's UUID to prov_uuid.bin and makes the key
 * current. A file that fails any check or any JSON lookup yields no network rather than a partial
 * one.
 */
package com.caltemex.le.mesh.meshframework;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the persistence of mesh networks, and also holds the list
 * of available networks in memory. See {@link #initialize(File)} for more details.
 */
class NetworkStorage {
    private final static String TAG = "g";
    private File cacheDir;
    /**
     * This is the same registry instance that NetworkRegistry.getInstance returns everywhere, so
     * networks put here are shared with every other user of it.
     */
    private NetworkRegistry registry = NetworkRegistry.getInstance();

    /**
     * Initializes the storage service
     *
     * @param cacheDir the cache directory. Networks will be stored in here.
     */
    void initialize(File cacheDir){
        // The directory is stored before loading because loadCachedNetworks and every later file
        // lookup resolve names against it.
        this.cacheDir = cacheDir;
        loadCachedNetworks();
    }

    /**
     * Returns the network with the specified key, that
     * is in memory.
     *
     * @param key the network key
     */
    MeshNetwork getNetwork(String key) {
        // Looks only in memory: no file is read, and an empty or null key gives null.
        return registry.getNetwork(key);
    }

    /**
     * Opens a network with the given key.
     *
     * @param key the network key
     * @return if found, the network will be loaded into the registry, and return it property. Otherwise return null.
     */
    MeshNetwork openNetwork(String key) {
        return loadAndOpenNetwork(key);
    }

    /**
     * Loads a network json from file system by key,
     * parses it, and registers it.
     *
     * @param key the network key
     * @return the network
     */
    MeshNetwork loadNetworkFile(String key) {
        // Unlike openNetwork, this reads the file even when the key is already registered and
        // replaces the entry under the network's name. It leaves the current key and prov_uuid.bin
        // alone.
        MeshNetwork network = readNetworkFile(getNetworkFile(key));
        if (network != null) {
            registerNetwork(network);
        }
        return network;
    }

    /**
     * Clears the registry's current network.
     */
    void clearCurrentNetwork() {
        // The network stays registered and only the pointer is cleared. getCurrentNetwork then
        // yields null because putNetwork never stores a null key.
        registry.setCurrentNetworkKey(null);
    }

    private static final class InstanceHolder {
        private static final NetworkStorage instance = new NetworkStorage();
    }

    /**
     * Gets the singleton instance of this class.
     */
    static NetworkStorage getInstance() {
        return NetworkStorage.InstanceHolder.instance;
    }

    private NetworkStorage() {
    }

    /**
     * Any IOException is printed and leaves the empty string, which parseNetworkJson turns into a
     * null network.
     */
    private String readFileText(File file) {
        String data = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                int size = fis.available();
                byte[] buffer = new byte[size];
                fis.read(buffer);
                data = new String(buffer);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Each provisioner takes its position in the array as its id, and only the first entry of each
     * range array is read.
     */
    private void parseProvisioners(JSONObject data, MeshNetwork network) throws JSONException {
        JSONArray provisioners = data.getJSONArray("provisioners");
        for (int i = 0; i < provisioners.length(); ++i) {
            JSONObject provisionerMap = provisioners.getJSONObject(i);
            String provisionerName = provisionerMap.getString("provisionerName");
            String uuid = provisionerMap.getString("UUID");

            // These defaults stay when allocatedGroupRange is empty. The array itself must exist,
            // or getJSONArray throws and the whole network is dropped.
            int groupHigh = 0;
            int groupLow = 49152;
            JSONArray groupRange = provisionerMap.getJSONArray("allocatedGroupRange");
            JSONObject rangeJObj = null;
            if (groupRange.length() > 0) {
                rangeJObj = groupRange.getJSONObject(0);
                String highStr = rangeJObj.getString("highAddress");
                String lowStr = rangeJObj.getString("lowAddress");
                // Range addresses are hex text; for example, "01FF" becomes 511.
                groupHigh = MeshUtils.parseHexInt(highStr);
                groupLow = MeshUtils.parseHexInt(lowStr);
            }

            // An empty allocatedUnicastRange leaves both unicast bounds at 0.
            int unicastHigh = 0;
            int unicastLow = 0;
            JSONArray unicastRange = provisionerMap.getJSONArray("allocatedUnicastRange");
            if (unicastRange.length() > 0) {
                rangeJObj = unicastRange.getJSONObject(0);
                String highStr = rangeJObj.getString("highAddress");
                String lowStr = rangeJObj.getString("lowAddress");
                unicastHigh = MeshUtils.parseHexInt(highStr);
                unicastLow = MeshUtils.parseHexInt(lowStr);
            }

            Provisioner provisioner = new Provisioner(i, provisionerName, unicastLow, unicastHigh, groupLow, groupHigh);
            provisioner.setUuid(uuid);
            network.addProvisioner(provisioner);
        }
    }

    private void parseNodes(JSONObject data, MeshNetwork network) throws JSONException {
        JSONArray nodes = data.getJSONArray("nodes");
        for (int i = 0; i < nodes.length(); ++i) {
            JSONObject node = nodes.getJSONObject(i);
            String uuid = node.getString("UUID");
            // The MAC is stored as colon-separated pairs; for example, "AABBCCDDEEFF" becomes
            // "AA:BB:CC:DD:EE:FF".
            String mac = MeshUtils.formatMacAddress(node.getString("MAC"));
            String unicastStr = node.getString("unicastAddress");
            int unicastAddress = MeshUtils.parseHexInt(unicastStr);
            boolean configComplete = node.getBoolean("configComplete");
            String name = node.getString("name");
            boolean blacklisted = node.getBoolean("blacklisted");

            JSONArray elements = node.getJSONArray("elements");
            // elements must hold at least one object, or getJSONObject throws and the network is
            // dropped.
            JSONObject element = elements.getJSONObject(0);
            if (element != null) {
                if(element.has("name")){
                    String elementName = element.getString("name");
                    int spaceIndex = elementName.lastIndexOf(" ");
                    // The last space-separated word of the first element's name is cut off, so
                    // "Kitchen Light 2" gives "Kitchen Light". A name with no space is used whole.
                    // Either way it replaces the node's own name.
                    name = spaceIndex >= 0 ? elementName.substring(0, spaceIndex) : elementName;
                }
            }
            MeshNode meshNode = new MeshNode(name, unicastAddress, uuid, configComplete, blacklisted);
            // This replaces the UUID given to the constructor, so the node's uuid ends up holding
            // the formatted MAC.
            meshNode.setUuid(mac);
            network.addNode(meshNode);
        }
    }

    private File getNetworkFile(String key) {
        // Key "Home" maps to Home.json inside cacheDir, the same name that loadAndOpenNetwork
        // builds.
        return new File(cacheDir, String.format("%s.json", key));
    }

    private void parseAppKeys(JSONObject data, MeshNetwork network) throws JSONException {
        JSONArray appKeys = data.getJSONArray("appKeys");
        for (int i = 0; i < appKeys.length(); ++i) {
            JSONObject item = appKeys.getJSONObject(i);
            String appKeyName = item.getString("name");
            int appKeyIndex = item.getInt("index");
            String appKey = item.getString("key");
            AppKey key = new AppKey(appKeyName, appKeyIndex, appKey);
            network.addAppKey(key);
        }
    }

    /**
     * Empty or null text returns false without touching the file; otherwise existing content is
     * overwritten, not appended.
     */
    private boolean writeStringToFile(File cacheFile, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        try {
            if (cacheFile.exists() || cacheFile.createNewFile()) {
                FileOutputStream outStream = new FileOutputStream(cacheFile);
                outStream.write(value.getBytes());
                outStream.close();
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only existing, non-directory files ending in .json are parsed, which keeps prov_uuid.bin and
     * any other file in the directory out of the registry.
     */
    private MeshNetwork readNetworkFile(File cacheNetworkJsonFile) {
        if (!cacheNetworkJsonFile.exists()) {
            return null;
        }
        if (cacheNetworkJsonFile.isDirectory()) {
            logError("network json is folder,can not parse");
            return null;
        }

        if (!cacheNetworkJsonFile.getName().endsWith(".json")) {
            return null;
        }

        logInfo("cacheNetworkJsonFile " + cacheNetworkJsonFile);
        String jsonText = readFileText(cacheNetworkJsonFile);
        return parseNetworkJson(jsonText);
    }

    private void loadCachedNetworks() {
        // Lists only the top level of cacheDir; subdirectories are rejected by readNetworkFile
        // rather than searched.
        File[] files = cacheDir.listFiles();
        for (File file : files) {
            MeshNetwork network = readNetworkFile(file);
            if (network != null) {
                registerNetwork(network);
            }
        }
    }

    /**
     * If the parsed network equals the current one by MeshNetwork.equals, the current key is moved
     * to its name. The network is then stored under getName(), replacing any entry with that name.
     */
    private void registerNetwork(MeshNetwork network) {
        if (network.equals(registry.getCurrentNetwork())) {
            registry.setCurrentNetworkKey(network.getName());
        }
        registry.putNetwork(network.getName(), network);
    }

    private MeshIdentity parseMesh(JSONObject jsonObject) throws JSONException {
        // meshUUID must be present or the parse fails, even though MeshIdentity does not keep it.
        String meshUUID = jsonObject.getString("meshUUID");
        String meshName = jsonObject.getString("meshName");
        return new MeshIdentity(meshName, meshUUID);
    }

    private MeshNetwork loadAndOpenNetwork(String key) {
        // The registry is tried first, so an in-memory network wins over the file with the same
        // key.
        MeshNetwork network = registry.getNetwork(key);
        if (network == null) {
            network = readNetworkFile(new File(cacheDir, String.format("%s.json", key)));
        }
        if (network == null) {
            logInfo(key + " network not exists");
            return null;
        }
        // The current key is set to the given key, while registration files the network under
        // getName(). getCurrentNetwork finds it only when the two are equal.
        registerNetwork(network);

        String provisionerUuid = getFirstProvisionerUuid(network);
        // Overwrites prov_uuid.bin with the first provisioner's UUID each time a network opens.
        // Nothing is written when the network has no provisioner or the UUID is empty.
        saveProvisionerUuid(provisionerUuid);
        logInfo("open current network " + key);
        registry.setCurrentNetworkKey(key);
        return network;
    }

    private void saveProvisionerUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        File uuidFile = new File(cacheDir, "prov_uuid.bin");
        writeStringToFile(uuidFile, uuid);
    }

    private String getFirstProvisionerUuid(MeshNetwork network) {
        List<Provisioner> provisioners = network.getProvisioners();
        if (provisioners.size() > 0) {
            return provisioners.get(0).uuid;
        }
        return null;

    }

    /**
     * Sections are parsed in the order mesh, provisioners, appKeys, nodes. A JSONException
     * anywhere returns null, while a NumberFormatException from a bad hex address is not caught
     * here.
     */
    private MeshNetwork parseNetworkJson(String jsonText) {
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }

        try {
            JSONObject data = new JSONObject(jsonText);

            MeshIdentity meshinfo = parseMesh(data);
            MeshNetwork network = new MeshNetwork(meshinfo);

            parseProvisioners(data, network);
            parseAppKeys(data, network);
            parseNodes(data, network);
            return network;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    private void logError(String msg) {
        MeshUtils.logError(TAG, msg);
    }

}

/*
 * Receives JmDNS service events for the configured server type and passes them to every registered
 * IDiscoveryCallback. On an add it first asks JmDNS for the service's details, so callbacks get
 * the port, addresses and parsed TXT data. Removals are passed on with only the type and name. The
 * callback set is backed by a ConcurrentHashMap, so callbacks can be added or removed while an
 * event is being delivered.
 */
package com.jalvirex.airkan_sdk.mdns;

import com.jalvirex.airkan_sdk.AirkanSdkConfig;
import com.jalvirex.airkan_sdk.SimpleLog;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

public class AirkanMdnsServiceListener implements ServiceListener, ServiceTypeListener {

    /**
     * Read once from the SDK config when the listener is built; MdnsHandlerThread registers the
     * listener under this type.
     */
    private final String type = AirkanSdkConfig.getConfig().serverType;
    private final JmDNS jmDNS;
    private final Set<IDiscoveryCallback> callbacks = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public AirkanMdnsServiceListener(JmDNS jmDNS) {
        this.jmDNS = jmDNS;
    }

    @Override
    public void serviceTypeAdded(ServiceEvent event) {
        SimpleLog.w("serviceTypeAdded: " + event.getType());
    }

    @Override
    public void subTypeForServiceTypeAdded(ServiceEvent event) {
        SimpleLog.w("subTypeForServiceTypeAdded: " + event.getType());
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        AirkanDevice device = AirkanDevice.from(event);
        SimpleLog.w("serviceAdded: " + device.toString());
        // Resolves the device before any callback runs; if resolution is not possible, the same
        // bare device is passed on.
        AirkanDevice deviceInfo = getDeviceInfo(device);
        SimpleLog.w("serviceAdded: " + deviceInfo.toString());
        for (IDiscoveryCallback callback : callbacks) {
            callback.onDeviceFind(deviceInfo);
        }
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        AirkanDevice device = AirkanDevice.from(event);
        SimpleLog.w("serviceRemoved: " + device.toString());
        for (IDiscoveryCallback callback : callbacks) {
            callback.onDeviceRemoved(device);
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        SimpleLog.w("serviceAdded: " + AirkanDevice.from(event).toString());
    }

    public String getType() {
        return type;
    }

    public void addDeviceDiscoveryCallback(IDiscoveryCallback callback) {
        callbacks.add(callback);
    }

    public void removeDeviceDiscoveryCallback(IDiscoveryCallback callback) {
        callbacks.remove(callback);
    }

    public AirkanDevice getDeviceInfo(AirkanDevice device) {
        // The cast expects the JmDNS instance to be a JmDNSImpl. A closed instance or a null
        // device returns the input unchanged.
        if (jmDNS == null || ((JmDNSImpl) jmDNS).isClosed() || device == null) {
            return device;
        }
        ServiceInfo info = jmDNS.getServiceInfo(device.getType(), device.getName());
        if (info == null) {
            return device;
        }
        device.setPort(info.getPort());
        device.setIp(info.getHostAddresses());
        // The raw TXT bytes are decoded with the platform default charset, and setExtraText then
        // parses them.
        device.setExtraText(new String(info.getTextBytes()));
        return device;
    }
}

package com.base.channel

/**
 * The content of assets/develop.json.
 */
class DeveloperDevicesData(val devices: List<String>)

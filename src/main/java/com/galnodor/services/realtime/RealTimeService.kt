package com.galnodor.services.realtime

import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory
import org.json.JSONObject

/**
 * Messages to the ride's other side over AMQP (RabbitMQ): each payload is published to the default
 * exchange with the payload's ROUTING_KEY as routing key.
 */
class RealTimeService {

    private var connection: Connection? = null

    /**
     * Opens the connection to SERVER_URL_KEY, named CONNECTION_NAME, unless one with that name is
     * open already.
     */
    @Synchronized
    fun connect(settings: Map<String, String?>): RealTimeService {
        val name = settings[CONNECTION_NAME]
        val open = connection
        if (open != null && open.isOpen && open.clientProvidedName == name) return this
        disconnect()
        val factory = ConnectionFactory()
        factory.setUri(settings[SERVER_URL_KEY] ?: throw IllegalArgumentException("no server url"))
        connection = factory.newConnection(name)
        return this
    }

    @Synchronized
    fun send(payload: JSONObject): Result<Boolean> = try {
        val open = connection ?: throw IllegalStateException("not connected")
        val channel = open.createChannel()
        try {
            channel.basicPublish("", payload.getString(ROUTING_KEY), null, payload.toString().toByteArray())
        } finally {
            channel.close()
        }
        Result.success(true)
    } catch (e: Exception) {
        Result.failure(e)
    }

    @Synchronized
    fun disconnect() {
        val open = connection ?: return
        connection = null
        if (open.isOpen) open.close()
    }

    companion object {
        const val SERVER_URL_KEY = "SERVER_URL_KEY"
        const val CONNECTION_NAME = "CONNECTION_NAME"
        const val ROUTING_KEY = "ROUTING_KEY"
    }
}

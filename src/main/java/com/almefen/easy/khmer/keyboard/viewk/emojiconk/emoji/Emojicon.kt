/*
 * Wraps one emoji string, and the companion splits space-separated strings into the fixed category
 * lists that follow the recents page.
 */
package com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji

/** One emoji as the popup shows and types it. */
class Emojicon(val emoji: String) {
    /**
     * ArrayAdapter shows items through toString, so this is the text in each grid cell.
     */
    override fun toString() = emoji

    companion object {
        /**
         * Each string is split on single spaces, and each piece becomes one emoji.
         */
        private fun of(list: String) = list.split(" ").map { Emojicon(it) }

        /** The emoji of each category page after recents: people, nature, objects, places, symbols. */
        val categories = listOf(
            of("😀 😁 😂 🤣 😃 😄 😅 😆 😉 😊 😋 😎 😍 😘 🙂 🤗 🤔 😐 😑 😶 🙄 😏 😣 😥 😮 😯 😪 😫 😴 😌 😛 😜 😝 😒 😓 😔 😕 🙃 😲 🙁 😖 😞 😟 😤 😢 😭 😦 😧 😨 😩 😬 😰 😱 😳 😵 😡 😠 😇 🤠 🤡 👍 👎 👌 ✌ 👏 🙏 💪 👋 👶 👦 👧 👨 👩 👴 👵"),
            of("🐶 🐱 🐭 🐹 🐰 🦊 🐻 🐼 🐨 🐯 🦁 🐮 🐷 🐸 🐵 🐔 🐧 🐦 🐤 🦆 🦅 🦉 🐴 🦄 🐝 🐛 🦋 🐌 🐞 🐢 🐍 🐙 🐠 🐟 🐬 🐳 🐘 🌵 🌲 🌳 🌴 🌱 🌿 🍀 🍁 🍂 🌷 🌹 🌺 🌸 🌼 🌻 🌞 🌝 🌛 ⭐ 🌟 ⚡ 🔥 🌈 ☀ ☁ ❄ 🌊"),
            of("⌚ 📱 💻 ⌨ 🖥 🖨 🖱 💾 💿 📷 📹 🎥 📞 ☎ 📺 📻 ⏰ ⌛ 🔋 🔌 💡 🔦 🕯 💵 💰 💳 💎 🔧 🔨 🔩 ⚙ 🔫 💣 🔪 🔑 🚪 🛏 🛁 🎁 🎈 🎀 🎉 ✉ 📦 📝 📚 📖 🔗 📎 ✂ 🔒 🔓 ⚽ 🏀 🏈 ⚾ 🎾 🎮 🎲 🎸 🎹 🎺"),
            of("🚗 🚕 🚙 🚌 🚎 🏎 🚓 🚑 🚒 🚐 🚚 🚛 🚜 🚲 🛵 🏍 🚨 🚔 🚍 🚘 🚖 🚡 🚠 🚟 🚃 🚋 🚞 🚝 🚄 🚅 🚈 🚂 🚆 🚇 🚊 🚉 ✈ 🛫 🛬 🚀 🛰 🚁 ⛵ 🚤 🛥 🚢 ⚓ ⛽ 🚧 🚦 🚥 🗺 🗿 🗽 🗼 🏰 🏯 🏟 🎡 🎢 🎠 ⛲ 🏖 🏝 ⛰ 🏔 🗻 🌋 🏠 🏡 🏢 🏥 🏦 🏨 🏪 🏫 ⛪ 🕌 🛕"),
            of("❤ 🧡 💛 💚 💙 💜 🖤 💔 ❣ 💕 💞 💓 💗 💖 💘 💝 ☮ ✝ ☪ ☸ ✡ ☯ ♈ ♉ ♊ ♋ ♌ ♍ ♎ ♏ ♐ ♑ ♒ ♓ ⛎ 🆗 🆕 🆒 🆓 🆙 ✅ ❌ ❎ ➕ ➖ ➗ ✖ 💲 💱 ™ © ® ❓ ❔ ❗ ❕ ‼ ⁉ 💯 🔞 ⚠ 🚫 ♻ 🔴 🔵 ⚪ ⚫ 🔶 🔷 ▶ ⏸ ⏹ ⏺ ⏭ ⏮ 🔀 🔁 🔂")
        )
    }
}

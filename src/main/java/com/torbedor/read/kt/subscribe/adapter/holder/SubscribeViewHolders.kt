package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding

/** The rows of the VIP card lists, each holding the binding of its card. */
class SubscribeViewInMineHolder(val binding: SubscribeItemViewInMineBinding) : RecyclerView.ViewHolder(binding.root)

class UnSubscribeViewHolder(val binding: UnsubscribeCardViewBinding) : RecyclerView.ViewHolder(binding.root)

class MyUnSubscribeViewHolder(val binding: UnsubscribeCardViewV2Binding) : RecyclerView.ViewHolder(binding.root)

class VipUnSubscribeRightHolder(val binding: VipUnsubscribeRightViewBinding) : RecyclerView.ViewHolder(binding.root)

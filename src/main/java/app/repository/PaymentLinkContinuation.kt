package app.repository

/**
 * Language, deep link and platform are fixed; the gateway and the package vary per call.
 */
suspend fun ShopRepository.requestPaymentLink(gatewayId: Int, shopPackageId: Int) =
    apiService.createShopPackage(
        language = "fa",
        gatewayId = gatewayId,
        shopPackageId = shopPackageId,
        deepLink = "com.example.android",
        platform = "android"
    )
